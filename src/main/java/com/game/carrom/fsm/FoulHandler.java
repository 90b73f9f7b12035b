package com.game.carrom.fsm;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.domain.PlayBoard;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.domain.ScoringConstants;
import com.game.carrom.repo.GlobalConfig;
import com.game.carrom.view.DisplayableStatus;

import java.util.List;

/**
 * FoulHandler handles the foul.
 * 
 * Inherits the events
 */
public class FoulHandler extends AbstractCarromState {

	public FoulHandler() {
	}

	@Override
	public CarromState handle() throws InterruptedException {
		
		DisplayableStatus.instance.showFoul();		
		
		// The striker is removed first so it is not treated as a pocketed coin when the coins are
		// shared out.
		CurrentMoveCoins.instance.removeCoin(CoinPool.instance.getStriker());
		updateScores();
		
		putFoulCoin();
        
		PlayerPool.instance.changePlayer();		
		return CarromStateList.PLACE_STRIKER;
	}
		
	private void updateScores() {
		
		Player currPlayer = PlayerPool.instance.currPlayer();
		Player prevPlayer = PlayerPool.instance.prevPlayer();
		
		int numOfBlack = CurrentMoveCoins.instance.getCount(CoinType.BLACK);
		int numOfWhite = CurrentMoveCoins.instance.getCount(CoinType.WHITE);
		
		if(CurrentMoveCoins.instance.isQueenPocketed()) {
			// A queen pocketed with no colour coin has nothing to cover it and goes back to the
			// board.
			if((numOfBlack == 0 && numOfWhite == 0)) {
				placeCoinOnBoard(CoinPool.instance.getQueen());
				CurrentMoveCoins.instance.removeCoin(CoinPool.instance.getQueen());
			}
			else {
				/*
				 * The queen goes with its cover coin only if that cover coin
				 * is not the fouling player's; otherwise the queen returns
				 * to the board.
				 */
				Coin coinQueenCover = CurrentMoveCoins.instance.getQueenCover();
				
				if(coinQueenCover != null && !currPlayer.isMyCoin(coinQueenCover)) {
					if(coinQueenCover != null) {
						updateQueen(coinQueenCover);
					}
				}
				else {
					placeCoinOnBoard(CoinPool.instance.getQueen());
					CurrentMoveCoins.instance.removeCoin(CoinPool.instance.getQueen());
				}
			}
		}		
		
		if(GlobalConfig.instance.isQueenCoverAwaited()) {
			Coin first = CurrentMoveCoins.instance.getFirst();
	
			// Only an opponent's first coin covers an awaited queen; otherwise the queen is put
			// back.
			if(!(numOfBlack == 0 && numOfWhite == 0) && first != null
					&& !PlayerPool.instance.currPlayer().isMyCoin(first)) {
				if(first != null && PlayerPool.instance.prevPlayer().isMyCoin(first)) {
					updateQueen(first);
				}				
			} else {
				placeCoinOnBoard(CoinPool.instance.getQueen());				
			}
			
			GlobalConfig.instance.setQueenCoverAwaited(false);
		}
		
		// the fouling player's pocketed coins return to the board,
		// the opponent's pocketed coins go to the opponent's score
        List<Coin> pocketedCoins = CurrentMoveCoins.instance.getPocketedCoins();
		for (Coin coin : pocketedCoins) {
			if(currPlayer.isMyCoin(coin)) {				
				placeCoinOnBoard(coin);				
			}
			else if (prevPlayer.isMyCoin(coin)) {
				// The coin goes to the opponent without a position, so onCoinPocketed is not sent.
				prevPlayer.addCoinToScore(coin);
			}
		}
           
		CurrentMoveCoins.instance.reset();
		PlayBoard.instance.reset();
	}	

    private void putFoulCoin() {	
        Player currPlayer = PlayerPool.instance.currPlayer();
        // The fouling player gives back one pocketed coin; only when none is left are points
        // deducted.
        Coin coin = currPlayer.removeCoinFromScore();
        if (coin != null) {
            placeCoinOnBoard(coin); // A coin should come to the board
        } else {
            // Only apply POINT_FOUL_DEDUCT when no coin is available to return
            currPlayer.deductPoints(ScoringConstants.POINT_FOUL_DEDUCT);
        }
    }
}
