/*
 * Mutable record of one candidate placement: striker position, velocity and the total path length
 * of the shot. A reset slot sits at the owning player's position with pathLength at three
 * inner-board widths and initialized false, so PathFinderResult's sorted insert treats it as empty
 * and any real path sorts ahead of it.
 */
package com.game.carrom.algo;

import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.ComponentType;

public class ResultPath {
    public float x, y;
    public boolean initialized = false;
    public float vx, vy;
    public float MAX_PATH_LENGTH;
    public float pathLength;
    private final PathFinderResult pathFinderResult;

    public ResultPath(PathFinderResult pathFinderResult) {
        this.pathFinderResult = pathFinderResult;
        pathLength = MAX_PATH_LENGTH = BoardDimension.instance.getDestRect(ComponentType.PLAY_BOARD_INNER)
                .width() * 3;
    }

    public void copyFrom(ResultPath anotherResultPath) {
        this.set(anotherResultPath.x, anotherResultPath.y,
                anotherResultPath.vx, anotherResultPath.vy,
                anotherResultPath.pathLength);
        // set always marks the slot initialized, so the flag is copied afterwards; an empty source
        // then stays empty after a shift.
        this.initialized = anotherResultPath.initialized;
    }

    public void set(float x, float y, float vx, float vy, float pathLength) {
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        this.pathLength = pathLength;
        this.initialized = true;
    }

    public void reset() {
        this.pathLength = MAX_PATH_LENGTH;
        this.x = pathFinderResult.player.getXCen();
        this.y = pathFinderResult.player.getYCen();
        this.initialized = false;
    }
}
