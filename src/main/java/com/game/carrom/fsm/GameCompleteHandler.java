/*
 * Decides and shows the winner once a coin colour is cleared: it picks the winner from the
 * remaining colours and the queen's play, clears the queen and striker from the current move,
 * scores the move, then adds the victory bonus.
 */
package com.game.carrom.fsm;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.domain.ScoringConstants;
import com.game.carrom.view.DisplayableStatus;

/**
 * GameCompleteHandler decides the winner once a coin colour has been
 * cleared and shows the result.
 */
public class GameCompleteHandler extends AbstractCarromState {

	public GameCompleteHandler() {
	}

	@Override
	public CarromState handle() throws InterruptedException {
		
		Player winner = null;
		Player scorer = PlayerPool.instance.currPlayer();		
		Player prevPlayer = PlayerPool.instance.prevPlayer();
		
		CoinType scorerCoin = scorer.getCoinToGet();
		CoinType prevPlayerCoin = prevPlayer.getCoinToGet();
		
		// only the scorer's coins have been cleared: the queen decides
		if(CoinPool.instance.getRemainingCoin(scorerCoin) == 0
				&& CoinPool.instance.getRemainingCoin(prevPlayerCoin) != 0) {
			boolean queenPocketed = CoinPool.instance.getQueen().isPocketed();
			boolean scorerQueenPocketed = CurrentMoveCoins.instance.isQueenPocketed();
			
			// The opponent wins if the queen is still on the board, or if it fell in this move as
			// the last coin.
			if(!queenPocketed || (scorerQueenPocketed 
					&& (CurrentMoveCoins.instance.getLast() == CoinPool.instance.getQueen()))) {
				winner = prevPlayer;
			} else {
				winner = scorer;
			}
		}
		else if(CoinPool.instance.getRemainingCoin(scorerCoin) != 0
				&& CoinPool.instance.getRemainingCoin(prevPlayerCoin) == 0) {
			// Only the opponent's colour is cleared, so the opponent wins.
			winner = prevPlayer;
		} else if((CoinPool.instance.getRemainingCoin(scorerCoin) == 0 &&
				CoinPool.instance.getRemainingCoin(prevPlayerCoin) == 0)) {
			// Both cleared: the player whose colour fell last loses; if the last coin is neither
			// colour, no winner is set.
			if(CurrentMoveCoins.instance.getLast().coinType == scorerCoin) {
				winner = prevPlayer;	
			}
			else if(CurrentMoveCoins.instance.getLast().coinType == prevPlayerCoin) {
				winner = scorer;					
			}			
		}
		
		// Queen and striker leave the current move before updatePlayerScore, so only a covered
		// queen is scored, going to its cover coin's owner.
		if(CurrentMoveCoins.instance.isQueenPocketed()) {
			Coin coinQueenCover = CurrentMoveCoins.instance.getQueenCover();	
			if(coinQueenCover != null) {
				updateQueen(coinQueenCover);
			}
			else {
				Coin queen = CoinPool.instance.getQueen();		
				CurrentMoveCoins.instance.removeCoin(queen);
			}			
		}
		if(CurrentMoveCoins.instance.isStrikerPocketed()) {
			Coin striker = CoinPool.instance.getStriker();
			CurrentMoveCoins.instance.removeCoin(striker);
		}
		
		updatePlayerScore();
		
		if(winner != null) {
			// before that we have to add the victory bonus
			calculateVictoryBonus(winner);
			DisplayableStatus.instance.showWinner(winner.getScoreBoardName(), 
					winner.getScoreBoard().getTotalScore());
		}
		else {
			// With no winner, the result shows no name and a score of 0.
			DisplayableStatus.instance.showWinner(null, 0);
		}
		
		// A null next state makes the FSM game thread stop.
		return null;
	}
	private void calculateVictoryBonus(Player winner) {
		Player loser = (winner == PlayerPool.instance.currPlayer()) ? 
				PlayerPool.instance.prevPlayer() : PlayerPool.instance.currPlayer();
		// Each coin of the loser's colour left on the board adds 25, e.g. 3 coins give 75.
		winner.addPoints(CoinPool.instance.getRemainingCoin(loser.getCoinToGet()) * ScoringConstants.POINT_DOMINANCE_BONUS);

		for (Coin coin : winner.getScoreBoard().getCoins()) {
			if (coin.coinType == CoinType.QUEEN) {
				winner.addPoints(ScoringConstants.POINT_COIN_MASTERY);
				break;
			}
		}
	}
}
