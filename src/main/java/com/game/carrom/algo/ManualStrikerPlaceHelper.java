/*
 * A PathFinder for a player who places the striker by hand. It returns one fixed striker built at
 * that player's centre, and it offers no break position or debug drawing.
 */
package com.game.carrom.algo;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.Player;
import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.ComponentType;

public class ManualStrikerPlaceHelper implements PathFinder {
    final Player player;
    /**
     * Created once in the constructor, so every call returns this same object.
     */
    private final Coin virtualStriker;

    public ManualStrikerPlaceHelper(Player player) {
        this.player = player;
        // Uses id -1, the player's centre, zero velocity, and the striker radius and mass from
        // BoardDimension.
        virtualStriker = new Coin(-1,
                player.getXCen(),
                player.getYCen(), 0, 0,
                BoardDimension.instance.getValue(ComponentType.R_STRIKER),
                BoardDimension.instance.getValue(ComponentType.M_STRIKER),
                CoinType.STRIKER);
    }

    @Override
    public Coin getStrikerPosForCurrentMove() {
        return virtualStriker;
    }

    @Override
    public void drawDebug(Canvas canvas, Paint paint) {
    }

    @Override
    public Coin getStrikerPosForBreak() {
        // There is no computed break position for manual play, so callers get null here.
        return null;
    }

}
