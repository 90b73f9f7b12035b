/*
 * Callbacks from ScoreBoard: a coin pocketed at a position, and a score change.
 */
package com.game.carrom.domain;

/**
 * Listener for ScoreBoard events.
 */
public interface ScoreBoardListener {
	void onScoreChanged(ScoreBoard scoreBoard);
	void onCoinPocketed(Coin coin, float x, float y, ScoreBoard scoreBoard);
}
