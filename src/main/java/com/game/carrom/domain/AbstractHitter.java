/*
 * Places and draws a hitter's aim line and a circular touch zone along one direction from a centre
 * point. The constructor reads the hitter diameter, collision radius and line length from the
 * inherited dimension values. update must run before isHitterPressed or drawLine, because both
 * read points that only update sets; before that, every point sits at (0,0). cosHitter and
 * sinHitter are taken as the direction's components.
 */
package com.game.carrom.domain;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.util.Util;

public class AbstractHitter extends CarromBase {
    /**
     * Both paints are static, so every instance shares them; each constructor call sets their
     * colour and style again.
     */
    private static final Paint paintAimline = new Paint();
    private static final Paint paint = new Paint();

    private final PointF lineStart = new PointF();
    private final PointF lineEnd = new PointF();
    private final PointF collisionCircleCentre = new PointF();

    public float diaHitter;
    public float lineLength;

    private float rCollision;

    public AbstractHitter(){
        diaHitter = dimension.getValue(ComponentType.DIA_HITTER);
        rCollision = dimension.getValue(ComponentType.R_COLLISION);
        lineLength = dimension.getValue(ComponentType.LINE_HITTER);

        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);

        paintAimline.setColor(Color.parseColor("#7d0b06"));
        paintAimline.setStrokeWidth(3);
    }

    /**
     * Tests the touch point against the circle centred at collisionCircleCentre with radius
     * rCollision, as last placed by update.
     */
    public boolean isHitterPressed(float xTouch, float yTouch){
        return Util.intersects(collisionCircleCentre.x, collisionCircleCentre.y,
                xTouch, yTouch, rCollision);
    }

    public void update(float xCentre, float yCentre, double distHitter,
                       double cosHitter, double sinHitter) {

        // The touch circle's centre lies rCollision + distHitter ahead of the centre, so the
        // circle's near edge sits distHitter out.
        collisionCircleCentre.set(
                (float)(xCentre + (rCollision + distHitter)*cosHitter),
                (float)(yCentre + (rCollision + distHitter)*sinHitter) );

        // The line starts lineLength behind the centre, opposite the direction, and ends
        // distHitter + diaHitter/2 ahead; e.g. xCentre 100, cos 1, sin 0, lineLength 50,
        // distHitter 20, diaHitter 10 gives x from 50 to 125.
        lineStart.set(
                (float)(xCentre - lineLength*cosHitter),
                (float)(yCentre - lineLength*sinHitter));

        lineEnd.set(
                (float)(xCentre + (distHitter + diaHitter/2)*cosHitter),
                (float)(yCentre + (distHitter + diaHitter/2)*sinHitter));
    }

    public void drawLine(Canvas canvas) {
        canvas.drawLine(lineStart.x, lineStart.y, lineEnd.x, lineEnd.y, paintAimline);
    }

}
