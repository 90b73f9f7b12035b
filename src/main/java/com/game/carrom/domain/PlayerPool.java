/*
 * Shared registry of the current game's players and whose turn it is. init builds each Player from
 * a transfer object, giving colour by index and a striker rectangle by seat; turn changes advance
 * the index cyclically and notify the optional listener. players stays null until init, so the
 * other methods need init first.
 */
package com.game.carrom.domain;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.ComponentType;

import java.util.ArrayList;

/**
 * 
 * @Description Represents all Player's in the game.
 */
public class PlayerPool {

	public static final PlayerPool instance = new PlayerPool();

	private Player[] players;
	private int currentPlayerIndex = 0, numOfPlayers;

	private PlayerTurnListener listener;

	private PlayerPool() {
	}

	public void setListener(PlayerTurnListener listener) {
		this.listener = listener;
	}

	/**
	 * List number of players.<br>
	 * WHITE - 0, 2<br>
	 * BLACK - 1, 3
	 */
	public void init(ArrayList<PlayerTO> players) {
		// With a listener set, init reads players[0], so it expects at least one player.
		this.numOfPlayers = players.size();
		currentPlayerIndex = 0;
		this.players = new Player[numOfPlayers];
		initPlayers(players);

		if (listener != null) {
			listener.onPlayerTurnChanged(this.players[currentPlayerIndex]);
		}
	}

	private void initPlayers(ArrayList<PlayerTO> players) {
		for (int i = 0; i < numOfPlayers; i++) {
			PlayerTO p = players.get(i);
			PlayerPosition pos = p.getPlayerPosition();
			// Even indexes play WHITE and odd ones BLACK, so in a four-player game seats 0 and 2
			// share white.
			CoinType color = (i % 2 == 0 ? CoinType.WHITE : CoinType.BLACK);
			this.players[i] = new Player(p.getPlayerName(), p.getPlayerType(), pos, color,
					getPlayerRect(pos), pos.angle);
		}
	}

	/**
	 * Rectangle along the player's side, centred on the board centre and spanning wd_d less rc_d
	 * at each end; e.g. centre x 500, wd_d 600 and rc_d 20 span x from 220 to 780.
	 */
	private RectF getPlayerRect(PlayerPosition position) {
		float xOrg = BoardDimension.instance.getCentre().x;
		float yOrg = BoardDimension.instance.getCentre().y;
		float wd_d = BoardDimension.instance.getValue(ComponentType.WIDTH_D);
		float ht_d = BoardDimension.instance.getValue(ComponentType.HEIGHT_D);
		float rc_d = BoardDimension.instance.getValue(ComponentType.R_D_CIRCLE);

		float rStriker = BoardDimension.instance.getValue(ComponentType.R_STRIKER);

		switch (position) {
		case BOTTOM:
			float yt = yOrg + wd_d / 2F;
			return new RectF(xOrg - wd_d / 2F + rc_d, ht_d + yt - rStriker, xOrg + wd_d / 2F - rc_d,
					yt + rStriker);
		case TOP:
			yt = yOrg - wd_d / 2F;
			return new RectF(xOrg - wd_d / 2F + rc_d, yt - rStriker, xOrg + wd_d / 2F - rc_d, yt
					- ht_d + rStriker);
		case RIGHT:
			float xt = xOrg + wd_d / 2F;
			return new RectF(ht_d + xt - rStriker, yOrg - wd_d / 2F + rc_d, xt + rStriker, yOrg
					+ wd_d / 2F - rc_d);
		case LEFT:
			xt = xOrg - wd_d / 2F;
			return new RectF(xt - rStriker, yOrg - wd_d / 2F + rc_d, xt - ht_d + rStriker, yOrg
					+ wd_d / 2F - rc_d);

		default:
			return null;
		}
	}

	public Player[] getAllPlayers() {
		return players;
	}

	/**
	 * Returns the turn to the first player, resets every score board that exists and notifies the
	 * listener.
	 */
	public void reset() {
		currentPlayerIndex = 0;
		for (Player p : players)
			if (p.getScoreBoard() != null) {
				p.getScoreBoard().reset();
			}

		if (listener != null) {
			listener.onPlayerTurnChanged(this.players[currentPlayerIndex]);
		}
	}

	public void changePlayer() {
		// Wraps after the last player; e.g. with 4 players index 3 goes to 0.
		currentPlayerIndex = (currentPlayerIndex + 1) % players.length;

		if (listener != null) {
			listener.onPlayerTurnChanged(this.players[currentPlayerIndex]);
		}
	}

	public Player currPlayer() {
		return players[currentPlayerIndex];
	}

	public Player prevPlayer() {
		// Adding the length before the modulo keeps the index non-negative; e.g. with 4 players
		// index 0 gives 3.
		return players[((currentPlayerIndex - 1) + players.length) % players.length];
	}

	public Player nextPlayer() {
		return players[((currentPlayerIndex + 1)) % players.length];
	}

	public int getNumOfPlayers() {
		return numOfPlayers;
	}

	public void drawDebug(Canvas c, Paint p) {
		for (Player player : players)
			player.drawDebug(c, p);
	}

}
