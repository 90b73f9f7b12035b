/*
 * Holds the size of every board element in screen pixels as one shared instance. Fields start at
 * the 480-unit defaults. setSize scales them by screen width over 480, copies the scaled numbers
 * into a map keyed by ComponentType, and builds the destination rectangles around the screen
 * centre. getValue, getDestRect and getCentre then read those results, so setSize must run before
 * them, and after the board type is chosen in GlobalConfig.
 */
package com.game.carrom.repo;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.HashMap;
import java.util.Map;

public class BoardDimension implements BoardDimensionConstants {

    /**
     * Created eagerly, so its fields hold the unscaled defaults until setSize is first called.
     */
    public static BoardDimension instance=new BoardDimension();
    private float wScreen=DEF_W_SCREEN, hScreen=DEF_H_SCREEN;
    private float sideOuter=DEF_SIDE_OUTER, rPocket=DEF_RADIUS_POCKET, widthD=DEF_WIDTH_D, heightD=DEF_HEIGHT_D,
            rDCircle= DEF_R_D_CIRCLE, playBoardBorder=DEF_PLAY_BOARD_BORDER, lineHitter=DEF_LINE_HITTER,
            rStriker=DEF_R_STRIKER, rCoin=DEF_R_COIN, rCollision=DEF_R_COLLISION,mCoin=DEF_M_COIN,
            mStriker=DEF_M_STRIKER, diaHitter=DEF_D_HITTER,width1Hitter=DEF_WIDTH1_HITTER, width2Hitter=DEF_WIDTH2_HITTER;
    private float hScoreBoard=DEF_H_SCORE_BOARD, wScoreBoard=DEF_W_SCORE_BOARD;

    private float centreText=DEF_CENTRE_TEXT, scoreText=DEF_SCORE_TEXT, statusText=DEF_STATUS_TEXT,
            centreStroke=DEF_CENTRE_STROKE;

    // values for the motion of coins/striker
    private float maxVel=MAX_VEL, minVel=MIN_VEL, defStep=DEF_STEP, defStepAng=DEF_STEP_ANG;

    private final PointF centre=new PointF();
    private final Map<ComponentType, RectF> dstRects=new HashMap<>();
    private final Map<ComponentType,Float> values=new HashMap<>();

    private BoardDimension() {
    }

    public void setSize(float wScreen, float hScreen) {
        this.wScreen=wScreen;
        this.hScreen=hScreen;
        // Only the width sets the scale. A 1080-wide screen gives 1080/480 = 2.25, so the coin
        // radius becomes 12.5 × 2.25 = 28.125 and the outer board side becomes 1080; the height
        // only moves the centre.
        float factor=wScreen/DEF_W_SCREEN;
        scalePlayBoard(factor);
        // Runs after scaling so the map stores scaled numbers; each call overwrites the earlier
        // entries.
        addToMap();

        centre.set(this.wScreen/2, this.hScreen/2);

        // The board is a square of side sideOuter centred on the screen.
        RectF rectPlayBoard=new RectF(centre.x-sideOuter/2,centre.y-sideOuter/2,
                centre.x+sideOuter/2,centre.y+sideOuter/2);
        dstRects.put(ComponentType.PLAY_BOARD_OUTER,rectPlayBoard);

        RectF rectInnerBoard=new RectF(rectPlayBoard.left+ playBoardBorder, rectPlayBoard.top+ playBoardBorder,
                rectPlayBoard.right- playBoardBorder, rectPlayBoard.bottom- playBoardBorder);
        dstRects.put(ComponentType.PLAY_BOARD_INNER,rectInnerBoard);

        // Anchored at the top-left corner, with the unscaled default width and the scaled height.
        RectF rectScoreBoard=new RectF(0,0,wScoreBoard,hScoreBoard);
        dstRects.put(ComponentType.SCORE_BOARD,rectScoreBoard);

        // Side of the square inscribed in a circle whose diameter is the inner board width. At
        // factor 2.25 the inner width is 1080 − 2 × 49.5 = 981, which gives 693 after the int
        // cast; squareDim/2 is integer division, so the rectangle is 692 wide.
        int squareDim=(int)(rectInnerBoard.width()/Math.sqrt(2));
        RectF rectInsideCircle=new RectF(centre.x-squareDim/2,centre.y-squareDim/2,
                centre.x+squareDim/2,centre.y+squareDim/2);
        dstRects.put(ComponentType.SQUARE_INSIDE_CIRCLE,rectInsideCircle);
    }

    private void scalePlayBoard(float factor) {
        rPocket=DEF_RADIUS_POCKET*factor;
        // Reads the board type at call time, so a later change of board type takes effect only on
        // the next setSize.
        if(GlobalConfig.instance.isCircular()) {
            widthD =DEF_WIDTH_D_CIRCULAR*factor;
            rCoin=DEF_R_COIN_CIRCULAR*factor;
            rStriker=DEF_R_STRIKER_CIRCULAR*factor;
        } else {
            widthD = DEF_WIDTH_D*factor;
            rCoin=DEF_R_COIN*factor;
            rStriker=DEF_R_STRIKER*factor;
        }
        heightD=DEF_HEIGHT_D*factor;
        rDCircle=DEF_R_D_CIRCLE*factor;
        sideOuter=DEF_SIDE_OUTER*factor;
        hScoreBoard=DEF_H_SCORE_BOARD*factor;
        playBoardBorder=DEF_PLAY_BOARD_BORDER*factor;
        rCollision=DEF_R_COLLISION*factor;
        lineHitter=DEF_LINE_HITTER*factor;
        mCoin=DEF_M_COIN*factor;
        mStriker=DEF_M_STRIKER*factor;
        diaHitter=DEF_D_HITTER*factor;
        width1Hitter=DEF_WIDTH1_HITTER*factor;
        width2Hitter=DEF_WIDTH2_HITTER*factor;

        centreText=DEF_CENTRE_TEXT*factor;
        scoreText=DEF_SCORE_TEXT*factor;
        statusText=DEF_STATUS_TEXT*factor;
        centreStroke=DEF_CENTRE_STROKE*factor;

        // values for the motion of coins/striker
        maxVel=MAX_VEL*factor;
        minVel=MIN_VEL*factor;
    }

    private void addToMap() {
        values.put(ComponentType.PLAY_BOARD_BORDER, playBoardBorder);
        values.put(ComponentType.LINE_HITTER, lineHitter);
        values.put(ComponentType.RADIUS_POCKET,rPocket);
        values.put(ComponentType.WIDTH_D,widthD);
        values.put(ComponentType.HEIGHT_D,heightD);
        values.put(ComponentType.R_STRIKER,rStriker);
        values.put(ComponentType.R_COIN,rCoin);
        values.put(ComponentType.R_COLLISION,rCollision);
        values.put(ComponentType.DIA_HITTER,diaHitter);
        values.put(ComponentType.WIDTH1_HITTER,width1Hitter);
        values.put(ComponentType.WIDTH2_HITTER,width2Hitter);
        values.put(ComponentType.M_COIN,mCoin);
        values.put(ComponentType.M_STRIKER,mStriker);
        values.put(ComponentType.R_D_CIRCLE,rDCircle);
        values.put(ComponentType.W_SCREEN,wScreen);
        values.put(ComponentType.H_SCREEN,hScreen);

        values.put(ComponentType.CENTRE_TEXT,centreText);
        values.put(ComponentType.SCORE_TEXT,scoreText);
        values.put(ComponentType.STATUS_TEXT,statusText);
        values.put(ComponentType.CENTRE_STROKE,centreStroke);
        values.put(ComponentType.MAX_VEL,maxVel);
        values.put(ComponentType.MIN_VEL,minVel);
        // STEP and STEP_ANG are never scaled, so they hold 20 and 0.01 on every screen.
        values.put(ComponentType.STEP,defStep);
        values.put(ComponentType.STEP_ANG,defStepAng);
    }

    /**
     * Returns the stored rectangle object itself, or null before setSize.
     */
    public RectF getDestRect(ComponentType type) {
        return dstRects.get(type);
    }

    /**
     * Unboxes the stored Float, so a call before setSize, while the map is empty, throws
     * NullPointerException.
     */
    public float getValue(ComponentType type) {
        return values.get(type);
    }
    /**
     * The same PointF object is updated in place by each setSize.
     */
    public PointF getCentre() {
        return centre;
    }
}
