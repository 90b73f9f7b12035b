package com.game.carrom.fsm;

import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.repo.GlobalConfig;
import com.game.carrom.repo.PhysicsEngineConstants;

/**
 * AnalyseMoveHandler analyses each move & updates the coins accordingly. 
 */
public class AnalyseMoveHandler extends AbstractCarromState implements PhysicsEngineConstants	 {

	public AnalyseMoveHandler() {
	}

	@Override
	public CarromState handle() throws InterruptedException {
		
		/*
		 * analyse latest move from current move stats 
		 */
		CurrentMoveCoins.instance.analyseLatestMove();
		
		// Clearing either colour ends the game before fouls or the queen are checked.
		if(CoinPool.instance.getRemainingCoin(CoinType.BLACK) == 0
				|| CoinPool.instance.getRemainingCoin(CoinType.WHITE) == 0) {
			return CarromStateList.GAME_COMPLETE;
		}
		
		// if striker got pocketed
		if(CurrentMoveCoins.instance.isStrikerPocketed()) {
			// A striker foul is checked before the queen, so the foul handler also sorts out a
			// queen pocketed in the same move.
			return CarromStateList.FOUL;
		}			
		
		if(CurrentMoveCoins.instance.isQueenPocketed()) {
			return CarromStateList.QUEEN_HANDLER;
		}
		
		// if the queen is still waiting for its cover coin
		if(GlobalConfig.instance.isQueenCoverAwaited()) {
			return CarromStateList.QUEEN_COVER_AWAITED_HANDLER;
		}
		
		return CarromStateList.POCKETED_COIN_HANDLER;
	}
}
