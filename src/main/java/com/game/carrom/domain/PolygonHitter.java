package com.game.carrom.domain;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.game.carrom.repo.ComponentType;

/**
 * PolygonHitter.java is the hitter's body in the shape of polygon.
 */
public class PolygonHitter extends AbstractHitter implements HitterType {
	/**
	 * One Paint is shared by every instance, so each constructor rewrites the same colour, style
	 * and shadow.
	 */
	private static final Paint hitterPaint = new Paint();

	/**
	 * Four corners in drawing order: near edge, far edge, then back to the near edge, so the path
	 * never crosses itself.
	 */
	private float[] xHitter = new float[4];
	private float[] yHitter = new float[4];
	Path path = new Path();

	// hitter's half width at the edge nearer to the striker
	private float width1Hitter;
	// hitter's half width at the far edge of the hitter
	private float width2Hitter;

	/**
	 * Constructor
	 */
	public PolygonHitter() {
		// initialise hitter width
		width1Hitter = dimension.getValue(ComponentType.WIDTH1_HITTER);
		// The far edge sits 1.5 * width2Hitter beyond the near edge, so this value sets both the
		// far half width and the hitter's depth.
		width2Hitter = dimension.getValue(ComponentType.WIDTH2_HITTER);

		// set hitter color
		hitterPaint.setColor(Color.RED);
		hitterPaint.setStyle(Paint.Style.FILL);
		// hitter shadow
		hitterPaint.setShadowLayer(2.0f, 2.0f, 2.0f, Color.rgb(0, 0, 0));

	}

	/**
	 * update the hitter representation when new position and orientation is set
	 * 
	 * @param xStriker
	 *            : striker x coordinate (at the centre)
	 * @param yStriker
	 *            :striker y coordinate (at the centre)
	 * @param length
	 *            :hitter length
	 * @param theta
	 *            :hitter orientation angle
	 */
	@Override
	public void updateHitter(float xStriker, float yStriker, double length,
			double theta) {
		// Computed once and passed to super.update so the base class uses the same orientation as
		// the corners.
		double cosTheta = Math.cos(theta);
		double sinTheta = Math.sin(theta);

		// from xStriker, draw a line along the hitter length axis.
		// the point at distance length on this line is the
		// midpoint of the striker side edge of the hitter.
		// Similarly at length + 1.5 * width2Hitter, there is a central
		// point that is the mid point of the far edge of the hitter.

		// so on this line draw a perpendicular at the hitter striker edge mid
		// point extending on both sides by width1Hitter

		// this being the polygonal hitter, draw a perpendicular at the
		// far edge midpoint extending on both sides by width2Hitter.

		// now we have all the four end points of the hitter

		double newLen2 = length + (width2Hitter * 1.5);

		// 0
		xHitter[0] = (float) (xStriker + length * cosTheta + width1Hitter
				* sinTheta);
		// Corners 0 and 3 lie on the near edge, offset by the perpendicular (sin, -cos) and its
		// opposite.
		yHitter[0] = (float) (yStriker + length * sinTheta - width1Hitter
				* cosTheta);
		// 1
		xHitter[1] = (float) (xStriker + newLen2 * cosTheta + width2Hitter
				* sinTheta);
		// Example: theta = 0, length = 10, width2Hitter = 4 gives newLen2 = 16 and corners 1 and 2
		// at (x+16, y-4) and (x+16, y+4).
		yHitter[1] = (float) (yStriker + newLen2 * sinTheta - width2Hitter
				* cosTheta);
		// 2
		xHitter[2] = (float) (xStriker + newLen2 * cosTheta - width2Hitter
				* sinTheta);
		yHitter[2] = (float) (yStriker + newLen2 * sinTheta + width2Hitter
				* cosTheta);

		// 3
		xHitter[3] = (float) (xStriker + length * cosTheta - width1Hitter
				* sinTheta);
		yHitter[3] = (float) (yStriker + length * sinTheta + width1Hitter
				* cosTheta);

		// set the hitter's Striker position (controlPoint co-ordinates)
		super.update(xStriker, yStriker, length, cosTheta, sinTheta);
	}

	/**
	 * draw quad shape
	 * 
	 * @param canvas
	 */
	@Override
	public void draw(Canvas canvas) {
		// The base line is drawn first so the filled polygon is painted over it.
		super.drawLine(canvas);
		path.reset();
		path.moveTo(xHitter[0], yHitter[0]);
		// The path is left open; drawPath with FILL closes it implicitly back to corner 0.
		for (int i = 1; i < xHitter.length; i++) {
			path.lineTo(xHitter[i], yHitter[i]);
		}

		canvas.drawPath(path, hitterPaint);
	}

}
