package com.game.carrom.fsm;

import android.view.MotionEvent;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.domain.PlayBoard;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.domain.ScoringConstants;
import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.CarromBase;
import com.game.carrom.util.Util;

import java.util.List;

/**
 * The base state of the game.
 */
public abstract class AbstractCarromState extends CarromBase implements
		CarromState {		
	// Volatile flag to ensure visibility across threads
	protected volatile	 boolean paused = false;

	@Override
	public void onPressedEvent(MotionEvent event) {
		
	}
	
	@Override
	public void onDraggedEvent(MotionEvent event) {
	}

	@Override
	public void onReleasedEvent(MotionEvent event) {
		
	}

	// Method to pause the state
    @Override
    public void pause() {
        this.paused = true;
    }

    // Method to check if the state is paused
    @Override
    public boolean isPaused() {
        return paused;
    }

    // Method to resume the state
    @Override
    public void resume() {
        this.paused = false;
    }
    
    // Method to reset the pause state
    @Override
    public void reset() {
        this.paused = false;
    }

    
    protected void placeCoinOnBoard(Coin coin) {

		// Starts at the centre and only moves outward when that spot is taken.
		float x = BoardDimension.instance.getCentre().x;
		float y = BoardDimension.instance.getCentre().y;
		float rad;
		double theta;
		int n = 1;

		// search outward from the centre for a free spot
		while (!canCoinBePlacedAt(coin, x, y)) {
			theta = 0;
			// Each ring is sampled at angle steps of n * PI/4, so wider rings get fewer samples;
			// only the last sampled point is kept when the loop ends.
			while (theta < 2 * Math.PI) {
				rad = n;
				x = (float) (rad * Math.cos(theta)) + BoardDimension.instance.getCentre().x;
				y = (float) (rad * Math.sin(theta)) + BoardDimension.instance.getCentre().y;
				theta = theta + rad * (Math.PI / 4);
			}
			n++;
		}

		coin.setAttribute(x, y, 0, 0);
		coin.setPocketed(false);
		// The pool count goes back up because the coin is on the board again.
		CoinPool.instance.countUp(coin.coinType);
	}

	protected boolean canCoinBePlacedAt(Coin coin, float x, float y) {
		List<Coin> coinList = CoinPool.instance.getAllCoins();

		// Starts at index 1, so the coin at index 0 is never checked for overlap.
		for (int i = 1; i < coinList.size(); i++) {
			if (coinList.get(i).equals(coin) || coinList.get(i).isPocketed()) {
				continue;
			}
			if (Util.intersects(coinList.get(i), x, y,
					coinList.get(i).rad * 2)) {
				return false;
			}
		}

		return true;
	}        
    
    
    protected void updatePlayerScore() {
		
		List<Coin> pocketedCoins = CurrentMoveCoins.instance.getPocketedCoins();
		
		if (!pocketedCoins.isEmpty()) {
			Player player = PlayerPool.instance.currPlayer();
			
			// Double pocket bonus
	        if (pocketedCoins.size() >= 2) {
	            player.addPoints(ScoringConstants.POINTS_DOUBLE_POCKET);
	        }

	        // Rebound bonus
	        if (CurrentMoveCoins.instance.getWallHitCount() > 0) {
	            player.addPoints(ScoringConstants.POINTS_REBOUND);
	        }

	        // Move duration bonus (faster = more points, none past MAX_TIME_BONUS)
	        int timeBonus = (int) (Math.max(0, ScoringConstants.MAX_TIME_BONUS - CurrentMoveCoins.instance.getMoveDuration()) / 100);
	        player.addPoints(timeBonus);
			
			for (Coin coin : pocketedCoins) {
				// Returns null when neither player collects this coin type, such as the queen.
				getPlayer(coin.coinType).addCoinToScore(coin, coin.xCen, coin.yCen);
			}
		}

		CurrentMoveCoins.instance.reset();
		PlayBoard.instance.reset();
	}    
	
	protected Player getPlayer(CoinType coinType) {
		Player owner = null;
			
		Player player = PlayerPool.instance.currPlayer();
		Player prevPlayer = PlayerPool.instance.prevPlayer();
		
		if (player.getCoinToGet() == coinType) {
			owner = player;
		} else if (prevPlayer.getCoinToGet() == coinType) {
			owner = prevPlayer;
		}
		
		return owner;
	}
	
	/*
	 * Gives the queen and its cover coin to the player owning the cover
	 * coin and removes both from the current move.
	 */
	protected void updateQueen(Coin coinQueenCover) {	
		Coin queen = CoinPool.instance.getQueen();
		float xCen = coinQueenCover.xCen;
		float yCen = coinQueenCover.yCen;

		// Both coins go to the player collecting the cover coin's type, recorded at the cover
		// coin's position.
		getPlayer(coinQueenCover.coinType).addCoinToScore(queen, xCen, yCen);		
		getPlayer(coinQueenCover.coinType).addCoinToScore(coinQueenCover, xCen, yCen);		
		
		CurrentMoveCoins.instance.removeCoin(queen);
		CurrentMoveCoins.instance.removeCoin(coinQueenCover);
	}
}
