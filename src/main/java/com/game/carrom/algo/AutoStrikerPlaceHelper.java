/*
 * A PathFinder for computer-controlled turns that delegates to PathFinderAlgo. It passes each
 * striker it picks to updateVel before handing it back.
 */
package com.game.carrom.algo;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.Player;

public class AutoStrikerPlaceHelper implements PathFinder {

    final Player player;
    final PathFinderAlgo pathFinder;

    public AutoStrikerPlaceHelper(Player player) {
        this.player = player;
        pathFinder = new PathFinderAlgo(player);
    }

    @Override
    public Coin getStrikerPosForCurrentMove() {
        Coin striker = pathFinder.getStrikerPosForCurrentMove();
        pathFinder.updateVel(striker);
        return striker;
    }

    @Override
    public Coin getStrikerPosForBreak() {
        Coin striker = pathFinder.getStrikerPosForBreak();
        pathFinder.updateVel(striker);
        return striker;
    }

    @Override
    public void drawDebug(Canvas canvas, Paint paint) {
        pathFinder.drawDebug(canvas, paint);
    }
}
