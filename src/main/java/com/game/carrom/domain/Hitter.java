/*
 * Front for the hitter: touch tests, updates and drawing all pass to a HitterType, which is always
 * the polygon hitter here. updateHitter keeps the last distance and angle, so a layout change can
 * rebuild the hitter at the striker's current position with the same aim.
 */
package com.game.carrom.domain;

import android.graphics.Canvas;

import com.game.carrom.repo.CarromBase;
import com.game.carrom.util.LayoutChangeEvent;
import com.game.carrom.util.LayoutChangeListener;

public class Hitter extends CarromBase
    implements LayoutChangeListener {

    /**
     * Public, static and non-final, and the constructor is public, so other instances can exist
     * besides this one.
     */
    public static Hitter instance = new Hitter();

    final HitterType polygon = new PolygonHitter();

    HitterType hitterType;

    double distHitter;
    double angHitter;

    public Hitter(){
        hitterType = polygon;
        setHitter();
    }

    public boolean isHitterPressed(float xTouch, float yTouch){
        return hitterType.isHitterPressed(xTouch, yTouch);
    }

    public void updateHitter(float xStriker, float yStriker,
                             double distHitter, double angHitter) {
        this.distHitter = distHitter;
        this.angHitter = angHitter;
        hitterType.updateHitter(xStriker, yStriker, distHitter, angHitter);
    }

    public void draw(Canvas canvas){
        hitterType.draw(canvas);
    }

    /**
     * Reuses the stored distance and angle; before the first updateHitter they are 0.0.
     */
    @Override
    public void onLayoutChangeEvent(LayoutChangeEvent event) {
        setHitter();
        Coin striker = CoinPool.instance.getStriker();
        updateHitter(striker.xCen, striker.yCen, distHitter, angHitter);
    }

    private void setHitter(){
        hitterType = polygon;
    }
}
