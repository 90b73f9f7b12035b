/*
 * Holds one participant's name, seat, coin colour, striker rectangle, hitting angle and score
 * board. Striker placement is delegated to a helper picked from the player type when the player is
 * built. Score calls forward to the score board, which stays null until setScoreBoard, so that
 * setter must come first.
 */
package com.game.carrom.domain;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.game.carrom.algo.AutoStrikerPlaceHelper;
import com.game.carrom.algo.ManualStrikerPlaceHelper;
import com.game.carrom.algo.PathFinder;

/**
 * 
 * @Description Representation of Carrom player.
 */
public class Player {

	/**
	 * Area in which the striker centre must lie; isStrikerInsidePlayerD tests against it.
	 */
	public final RectF playerRect;

	private double angHitter;
	private PlayerPosition playerPosition;
	private PathFinder strikerPlaceHelper;
	private PlayerType playerType;
	private ScoreBoard scoreBoard;
	private final CoinType coinToGet;
	private String playerName;

	public Player(String playerName, PlayerType playerType, PlayerPosition pos, CoinType coinToGet,
			RectF playerRect, int angleDegrees) {
		this.playerName = playerName;
		this.playerType = playerType;
		this.playerPosition = pos;
		this.coinToGet = coinToGet;

		this.playerRect = playerRect;
		// Kept in radians; e.g. 90 degrees becomes about 1.571.
		this.angHitter = Math.toRadians(angleDegrees);

		// MANUAL gets the manual helper and every other type gets the auto one; the helper is
		// fixed for this player's life.
		strikerPlaceHelper = playerType == PlayerType.MANUAL ? new ManualStrikerPlaceHelper(this)
				: new AutoStrikerPlaceHelper(this);
	}

	public String getPlayerName() {
		return playerName;
	}

	public void addCoinToScore(Coin c) {
		scoreBoard.addCoin(c);
	}

	public void addCoinToScore(Coin c, float x, float y) {
		scoreBoard.addCoin(c, x, y);
	}

	public Coin removeCoinFromScore() {
		return scoreBoard.remove();
	}

	public void setScoreBoard(ScoreBoard scoreBoard) {
		this.scoreBoard = scoreBoard;
	}

	public float getXCen() {
		return playerRect.centerX();
	}

	public float getYCen() {
		return playerRect.centerY();
	}

	public double getAngHitter() {
		return angHitter;
	}

	public CoinType getCoinToGet() {
		return coinToGet;
	}

	/**
	 * True only when the coin's type equals this player's colour.
	 */
	public boolean isMyCoin(Coin c) {
		return c.coinType == coinToGet;
	}

	public PlayerType getPlayerType() {
		return playerType;
	}

	public Coin getStrikerPosition() {
		return strikerPlaceHelper.getStrikerPosForCurrentMove();
	}

	public Coin getStrikerPositionForBreak() {
		return strikerPlaceHelper.getStrikerPosForBreak();
	}

	public boolean isStrikerInsidePlayerD(Coin c) {
		return playerRect.contains(c.xCen, c.yCen);
	}

	public PlayerPosition getPlayerPosition() {
		return playerPosition;
	}

	public void setPlayerPosition(PlayerPosition playerPosition) {
		this.playerPosition = playerPosition;
	}

	public ScoreBoard getScoreBoard() {
		return scoreBoard;
	}

	public String getScoreBoardName() {
		return scoreBoard.getPlayerName();
	}

	public void setName(String name) {
		playerName = name;
	}

	public void deductPoints(int point) {
		scoreBoard.deductPoints(point);
	}

	public void addPoints(int point) {
		scoreBoard.addPoints(point);
	}

	public void drawDebug(Canvas c, Paint p) {
		strikerPlaceHelper.drawDebug(c, p);
	}
}
