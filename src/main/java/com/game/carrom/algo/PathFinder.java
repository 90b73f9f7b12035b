/*
 * Defines the interface for choosing a striker for a normal move or a break, and for drawing debug
 * output.
 */
package com.game.carrom.algo;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.carrom.domain.Coin;

public interface PathFinder {
    public Coin getStrikerPosForCurrentMove() ;
    public Coin getStrikerPosForBreak() ;
    public void drawDebug(Canvas canvas, Paint paint) ;
}
