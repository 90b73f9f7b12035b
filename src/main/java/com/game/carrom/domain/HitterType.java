/*
 * Contract that Hitter passes calls to: touch testing, placement from the striker centre with a
 * distance and angle, and drawing.
 */
package com.game.carrom.domain;

import android.graphics.Canvas;

public interface HitterType {
    boolean isHitterPressed(float xTouch, float yTouch);

    void updateHitter(float xStriker, float yStriker,
                      double distHitter, double angHitter);

    void draw(Canvas canvas);
}
