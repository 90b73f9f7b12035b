/*
 * Called by PlayerPool with the player whose turn it now is, after init, reset and each turn
 * change.
 */
package com.game.carrom.domain;

public interface PlayerTurnListener {

	void onPlayerTurnChanged(Player currPlayer);
}
