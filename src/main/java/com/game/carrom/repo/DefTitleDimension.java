/*
 * Integer layout defaults measured against a 480 by 800 reference screen, taller than the board's
 * 480 square.
 */
package com.game.carrom.repo;

public interface DefTitleDimension {
    int DEF_W_SCREEN=480,DEF_H_SCREEN=800;
    int DEF_W_TITLE=400,DEF_H_TITLE=200,DEF_W_BUTTON=200, DEF_H_BUTTON=70, DEF_Y_COUNT_CIRCLE=15,
    DEF_X_COUNT_TWO_CIRCLE=110,DEF_X_COUNT_FOUR_CIRCLE=155,DEF_RAD_PLAYER_COUNT=20;
}
