/*
 * Holds the one active CarromBoard, chosen by GlobalConfig's circular setting. Until init runs,
 * instance is null and both update methods do nothing.
 */
package com.game.carrom.domain;

import com.game.carrom.repo.GlobalConfig;

public class PlayBoard {
    public static CarromBoard instance;

    private PlayBoard(){

    }

    /**
     * Each call replaces instance with a new board, so the board shape follows the setting as it
     * stands at call time.
     */
    public static void init() {
        if (GlobalConfig.instance.isCircular())
            instance = new PlayBoardCircular();
        else
            instance = new PlayBoardSquare();
    }

    public static void updateTheme() {
        if(instance != null)
            instance.updateTheme();
    }

    public static void updateDimensions(){
        if(instance != null)
            instance.updateDimensions();
    }
}
