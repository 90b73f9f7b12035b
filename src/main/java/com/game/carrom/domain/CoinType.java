/*
 * beginIndex is each type's first slot in CoinPool's list and count its number of slots; points is
 * its score value.
 */
package com.game.carrom.domain;

public enum CoinType {
    BLACK(11, 9, ScoringConstants.POINT_BLACK_COIN), WHITE(2, 9, ScoringConstants.POINT_WHITE_COIN),
    QUEEN(1, 1, ScoringConstants.POINT_QUEEN), STRIKER(0, 1, ScoringConstants.POINT_STRIKER);

    public final int beginIndex, count, points;

    CoinType(int begin, int count, int points){
        this.beginIndex = begin;
        this.count = count;
        this.points = points;
    }
}
