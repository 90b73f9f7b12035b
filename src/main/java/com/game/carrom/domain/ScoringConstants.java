package com.game.carrom.domain;

public interface ScoringConstants {
    // Base points
    int POINT_WHITE_COIN = 100;   // White coin base score
    int POINT_BLACK_COIN = 100;   // Black coin base score
    /**
     * Zero base points make calculateRandomizedPoints return 0 without consuming a random number.
     */
    int POINT_STRIKER = 0;        // No penalty for striker alone (penalty via foul)
    int POINT_QUEEN = 500;
    int POINT_FOUL_DEDUCT = 100;  // Deduction for foul (not duration-based)

    // Bonuses
    int POINT_COIN_MASTERY = 250; // Winner holding the Queen
    /**
     * Multiplied by the loser's remaining coins, so 3 coins left give 75.
     */
    int POINT_DOMINANCE_BONUS = 25; // Per opponent's coin left on board
    int POINTS_DOUBLE_POCKET = 80;  // 2+ coins, one move
    int POINTS_REBOUND = 40;
    int POINTS_FAST_MOVE_BONUS = 50;

    // Time (used for time bonus)
    int MAX_TIME_BONUS = 10_000; // Max 10 seconds (in ms)
}
