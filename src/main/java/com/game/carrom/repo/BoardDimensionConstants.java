/*
 * Board measurements in units of a 480 by 480 reference screen, along with masses and hitter
 * sizes, all of which BoardDimension multiplies by its width factor. Extending
 * PhysicsEngineConstants also gives implementors the motion constants. The _CIRCULAR entries
 * replace their plain counterparts on a circular board.
 */
package com.game.carrom.repo;

public interface BoardDimensionConstants extends PhysicsEngineConstants {
    public final static float DEF_W_SCREEN =480, DEF_H_SCREEN =480, DEF_SIDE_OUTER =480,
    DEF_RADIUS_POCKET=17, DEF_WIDTH_D= 272, DEF_HEIGHT_D = 20, DEF_R_D_CIRCLE=10,
    DEF_PLAY_BOARD_BORDER=22, DEF_R_STRIKER=18, DEF_R_COIN=12.5f, DEF_R_COIN_CIRCULAR=12,
    DEF_R_COLLISION=25, DEF_LINE_HITTER=90;
    final static float DEF_M_COIN =10,DEF_M_STRIKER=15;
    public final static float DEF_H_SCORE_BOARD=80, DEF_W_SCORE_BOARD=480,
            DEF_CENTRE_TEXT=50, DEF_SCORE_TEXT=25, DEF_STATUS_TEXT =25, DEF_CENTRE_STROKE=4,
            DEF_R_STRIKER_CIRCULAR=16, DEF_WIDTH_D_CIRCULAR =230;
    final static float DEF_STEP=20, DEF_STEP_ANG=0.01f;
    // hitter
    final static float DEF_D_HITTER =20; // diameter
    final static float DEF_WIDTH1_HITTER=7, DEF_WIDTH2_HITTER=14;

}
