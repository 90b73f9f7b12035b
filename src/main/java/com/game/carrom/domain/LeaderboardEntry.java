package com.game.carrom.domain;

/**
 * One winner's score, kept in the local top list (Gson) and the global leaderboard (Firestore);
 * both map it through the no-argument constructor.
 */
public class LeaderboardEntry {

    private String playerName;
    private int score;
    private long timestamp;

    /**
     * Firestore needs this public no-argument constructor to read entries back, so keep it when
     * adding others.
     */
    public LeaderboardEntry() {
    }

    public LeaderboardEntry(String playerName, int score, long timestamp) {
        this.playerName = playerName;
        this.score = score;
        this.timestamp = timestamp;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getScore() {
        return score;
    }
}
