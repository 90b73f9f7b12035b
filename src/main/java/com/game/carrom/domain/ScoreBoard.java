package com.game.carrom.domain;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Manages points and coins for a single player.
 */
public class ScoreBoard {
	private String playerName;
	private List<Coin> list = new ArrayList<Coin>(10);
	// The points each coin in list was added with, in the same order.
	private final List<Integer> coinPoints = new ArrayList<>(10);
	private ScoreBoardListener listener;
	private int totalScore = 0;
	private final Random random = new Random(); // For randomization
	
	public ScoreBoard(String playerName) {
		this.playerName = playerName;
	}

	public void setListener(ScoreBoardListener listener) {
		this.listener = listener;
	}

	public String getPlayerName() {
		return playerName;
	}

	public List<Coin> getCoins() {
		// Returns a copy so callers cannot change the coins held here.
		return new ArrayList<>(list);
	}

	/**
	 * Adds a coin with randomized points and notifies a score change.
	 */
	public void addCoin(Coin coin) {
		list.add(coin);
		int basePoints = coin.coinType.points;
		// The score gets the randomized value, so it can exceed the sum of base points.
		int randomizedPoints = calculateRandomizedPoints(basePoints);
		coinPoints.add(randomizedPoints);
		totalScore += randomizedPoints;
		notifyListener();
	}

	/**
	 * Adds a coin pocketed at the given position with randomized points and
	 * notifies the listener of the pocketing and the score change.
	 */
	public void addCoin(Coin coin, float x, float y) {
		list.add(coin);
		int basePoints = coin.coinType.points;
		int randomizedPoints = calculateRandomizedPoints(basePoints);
		coinPoints.add(randomizedPoints);
		totalScore += randomizedPoints;
		if (listener != null) {
			// Pocketing is reported before the score change; onScoreChanged is sent only when a
			// listener is set.
			listener.onCoinPocketed(coin, x, y, this);
			listener.onScoreChanged(this);
		}
	}

	/**
	 * Calculates randomized points for a given base value.
	 */
	private int calculateRandomizedPoints(int basePoints) {
		// Handle invalid base points (e.g., striker with 0)
		if (basePoints == 0) return 0;

		// nextDouble returns a value in [0.0, 1.0), which makes the three bands 70%, 20% and 10%.
		double probability = random.nextDouble(); // Generates a value between 0.0 and 1.0
		if (probability < 0.70) {
			return basePoints; // 70% chance for base score
		} else if (probability < 0.90) {
			// Truncated toward zero; 100 gives 110, 500 gives 550.
			return (int) (basePoints * 1.10); // 20% chance for +10%
		} else {
			return basePoints + 5; // 10% chance for +5
		}
	}

	/**
	 * Removes and returns the last pocketed coin. If that is the queen and
	 * another coin exists, the coin before it is removed instead.
	 */
	public Coin remove() {
		if (list.isEmpty()) {
			return null;
		}

		Coin coin = list.get(list.size() - 1);

		// The queen stays on the board's tally while a cover coin can be returned in its place.
		if (coin != null && coin.coinType == CoinType.QUEEN && list.size() > 1) {
			coin = list.get(list.size() - 2);
		}

		// The points the coin was added with are taken back.
		totalScore -= coinPoints.remove(list.indexOf(coin));
		list.remove(coin);
		notifyListener();
		return coin;
	}

	public void reset() {
		list.clear();
		coinPoints.clear();
		totalScore = 0;
		notifyListener();
	}

	public int getTotalScore() {
		return totalScore;
	}

	public void deductPoints(int penaltyPoints) {
		// The score never drops below zero; a 100 penalty on 60 leaves 0.
		totalScore = Math.max(0, totalScore - penaltyPoints);
		notifyListener();
	}

	public void addPoints(int points) {
		totalScore += points;
		notifyListener();
	}

	private void notifyListener() {
		if (listener != null) {
			listener.onScoreChanged(this);
		}
	}
}
