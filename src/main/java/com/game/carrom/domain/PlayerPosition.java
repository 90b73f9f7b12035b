/*
 * Each seat carries a hitting angle in degrees, which Player turns into radians, and an arrowIndex
 * from 0 to 3.
 */
package com.game.carrom.domain;

public enum PlayerPosition {

	BOTTOM(90, 0),

	RIGHT(0, 1),

	TOP(-90, 2),

	LEFT(180, 3);

	public final int angle;
	public final int arrowIndex;

	private PlayerPosition(int angle, int index) {
		this.angle = angle;
		this.arrowIndex = index;
	}
}
