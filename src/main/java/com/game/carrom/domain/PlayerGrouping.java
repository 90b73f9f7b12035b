package com.game.carrom.domain;

/**
 * Whether players play singly or in teams.
 */
public enum PlayerGrouping {

	INDIVIDUAL,
	TEAM;

}
