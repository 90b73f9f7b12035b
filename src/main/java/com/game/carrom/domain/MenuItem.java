/*
 * Menu entries, each pairing a string-array resource with the title shown for it.
 */
package com.game.carrom.domain;

import com.game.carrom.main.R;

public enum MenuItem {
    RULES(R.array.rules, "How to play"),
    ABOUT(R.array.about, "About Game");

    public final int resId;
    public final String title;

    private MenuItem(int resId, String title){
        this.resId = resId;
        this.title = title;
    }

}
