package com.game.carrom.domain;

public enum CoinType {
    /**
     * beginIndex and count define the slots in CoinPool's list, so the ranges must not overlap and
     * must total 20.
     */
    BLACK(11, 9, 100), WHITE(2, 9, 100), QUEEN(1, 1, 500), STRIKER(0, 1, 0);

    public final int beginIndex, count, points;

    CoinType(int begin, int count, int points){
        this.beginIndex = begin;
        this.count = count;
        this.points = points;
    }
}
