package com.game.carrom.domain;

import com.game.carrom.main.R;

/**
 * 
 * @Description Indicates type of the player.
 */
public enum PlayerType {

	/** Manual Player from board. */
	MANUAL(R.drawable.icon_manual),
	/** Auto Player Implemented by AI. */
	AI_BOT(R.drawable.icon_ai_bot);

	private final int resId;

	private PlayerType(int id) {
		this.resId = id;
	}

	public int getResId() {
		return resId;
	}
}
