/*
 * Names the two board shapes, square and circular.
 */
package com.game.carrom.domain;

public enum PlayBoardType {

	SQUARE, CIRCULAR;
}
