/*
 * Contract for a board: drawing with coins, theme and size refresh, reset, coin collision and
 * containment tests, and pocket access.
 */
package com.game.carrom.domain;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface CarromBoard {
    void drawBoardAndCoins(Canvas canvas);

    void updateTheme();

    void updateDimensions();

    void reset();

    boolean handleCollisionWithBoard(Coin coin);

    boolean containsCoin(float xCen, float yCen, float radCoin);

    Pocket[] getPockets();

    void drawDebug(Canvas canvas, Paint paint);
}
