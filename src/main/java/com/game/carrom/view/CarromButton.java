/*
 * Contract for on-screen buttons that are set up from layout values and an image id, drawn onto a
 * canvas, and hit-tested against a touch point.
 */
package com.game.carrom.view;

import android.graphics.Canvas;

public interface CarromButton {

    void initialize(float leftWinset, float topWinset, float xc, float yc, float gap, float bWidth, float bHeight, int buttonImgId);
    void draw(Canvas canvas);
    boolean isClicked(float x1, float x2);

}
