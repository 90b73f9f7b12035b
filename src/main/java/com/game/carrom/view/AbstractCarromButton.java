/*
 * A rectangular button: initialize places its rectangle in a grid cell and fetches an image for it
 * from ImageCache, isClicked hit-tests a point against that rectangle, and draw paints the image
 * at the rectangle's top-left corner.
 */
package com.game.carrom.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.game.carrom.util.ImageCache;

public class AbstractCarromButton implements CarromButton {

    final RectF buttonRect = new RectF();
    private Bitmap buttonImage;

    String name;

    protected AbstractCarromButton() {
    }

    public Bitmap getButtonImage() {
        return buttonImage;
    }

    public void setButtonImage(Bitmap img) {
        this.buttonImage = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RectF getButtonRect() {
        return buttonRect;
    }

    public boolean isClicked(final float xc, final float yc) {
        return buttonRect.contains(xc, yc);
    }

    /**
     * Example: insets 10,20, cell (2,1), size 100x50 and gap 5 give (10,20,110,70), which is
     * shifted to (210,70,310,120) and then shrunk by 5 on each side to (215,75,305,115). The image
     * is fetched for this final rectangle.
     */
    public void initialize(float leftWinset, float topWinset, float xc, float yc, float gap, float bWidth, float bHeight,
                           int buttonImgId) {
        this.buttonRect.set(leftWinset, topWinset, leftWinset + bWidth, topWinset + bHeight);
        buttonRect.offset(xc * bWidth, yc * bHeight);
        buttonRect.inset(gap, gap);
        buttonImage = ImageCache.instance.getNewImage(buttonImgId, buttonRect);
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(buttonImage, buttonRect.left, buttonRect.top, null);
    }
}
