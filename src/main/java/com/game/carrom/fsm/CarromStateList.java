/*
 * Holds one shared instance of each game state. Handlers return these constants to the FSM as
 * their next state, so each state object lives on across moves and games.
 */
package com.game.carrom.fsm;

/**
 * This interface host all the states used in Carrom game
 */

public interface CarromStateList {
		
	CarromState NEW_GAME = new 	 NewGameHandler();
	CarromState PLACE_STRIKER = new PlaceStrikerHandler();
	CarromState NEXT_MOVE = new MoveCoinHandler();
	CarromState USER_INPUT_HANDLER = new UserInputHandler();
	CarromState ANALYSE_MOVE = new AnalyseMoveHandler();
	CarromState GAME_COMPLETE = new GameCompleteHandler();

	CarromState QUEEN_HANDLER = new QueenHandler();
	CarromState POCKETED_COIN_HANDLER = new PocketedCoinHandler();
	CarromState QUEEN_COVER_AWAITED_HANDLER = new QueenCoverAwaitedHandler();
	
	CarromState FOUL = new FoulHandler();
	
	/**
	 * FSM.newGame resets every state in this array, so a state added above is only reset if listed
	 * here.
	 */
	CarromState[] statesList = {NEW_GAME, PLACE_STRIKER, NEXT_MOVE, USER_INPUT_HANDLER, 
			ANALYSE_MOVE, GAME_COMPLETE, QUEEN_HANDLER, POCKETED_COIN_HANDLER, 
			QUEEN_COVER_AWAITED_HANDLER, FOUL};	
}
