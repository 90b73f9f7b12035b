/*
 * A pocket at a fixed centre that tests whether a coin has dropped in and keeps the coins added to
 * it. addCoin stops the coin and places it at a random spot inside the pocket; reset empties it.
 */
package com.game.carrom.domain;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.util.Util;

import java.util.ArrayList;
import java.util.List;

public class Pocket extends CarromBase {

	public float xCen, yCen;
	private final double angle;
	private float dist;
	private final float rPocket;
	private final float dPocket;

	private final List<Coin> list = new ArrayList<Coin>(10);

	public Pocket(float x, float y) {
		super();
		this.angle = 2 * Math.PI;
		xCen = x;
		yCen = y;

		// dist, one less than the striker radius, bounds where held coins are placed.
		dist = dimension.getValue(ComponentType.R_STRIKER) - 1;
		rPocket = dimension.getValue(ComponentType.RADIUS_POCKET);
		dPocket = dimension.getValue(ComponentType.RADIUS_POCKET) - 2;
	}

	public void addCoin(Coin c) {

		// Taking the square root of a uniform random number spreads coins evenly over the disc
		// instead of bunching them at the centre; r runs from 0 to dist less the coin radius.
		double r = Math.sqrt(Math.random()) * (dist - c.rad);
		double t = Math.random() * 2 * Math.PI;
		c.setAttribute(xCen + (float) (r * Math.cos(t)), yCen + (float) (r * Math.sin(t)), 0, 0);
		list.add(c);
	}

	public void reset() {
		list.clear();
	}

	public void draw(Canvas c) {
		for (int i = 0; i < list.size(); i++)
			list.get(i).draw(c);
	}

	public boolean isPocketed(Coin c) {
		// Tested against dPocket, two less than the drawn pocket radius.
		return Util.intersects(c.xCen, c.yCen, xCen, yCen, dPocket);
	}

	public void drawDebug(Canvas c, Paint p) {
		c.drawCircle(xCen, yCen, rPocket, p);
	}
}
