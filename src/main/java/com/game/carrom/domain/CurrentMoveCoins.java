/*
 * Singleton record of one move: the coins pocketed in order, the wall hits, and a start and end
 * time. Callers add coins as they drop, then analyseLatestMove turns the list into per-type counts
 * and queen and striker flags, and lowers CoinPool's remaining counts. reset clears everything for
 * the next move. The queen and striker flags stay false until analyseLatestMove runs.
 */
package com.game.carrom.domain;

import java.util.ArrayList;
import java.util.List;

public class CurrentMoveCoins {
    public static final CurrentMoveCoins instance = new CurrentMoveCoins();

    private final List<Coin> pocketedCoins;
    private int blackCount, whiteCount, wallHitCount;
    private boolean queenPocketed, strikerPocketed;
    private long moveStartTime, moveEndTime;

    private CurrentMoveCoins(){
        pocketedCoins = new ArrayList<Coin>(10);
        blackCount = 0;
        whiteCount = 0;
        queenPocketed = false;
        strikerPocketed = false;
        wallHitCount = 0;
        moveStartTime = 0;
        moveEndTime = 0;
    }

    public int getNumOfPocketedCoins(){
        return pocketedCoins.size();
    }

    /**
     * Returns null when nothing was pocketed.
     */
    public Coin getFirst(){
        return pocketedCoins.size() == 0 ? null : pocketedCoins.get(0);
    }

    public Coin getLast(){
        // With an empty list this asks for index -1, which makes ArrayList throw.
        return pocketedCoins.get(pocketedCoins.size() - 1);
    }

    public void addPocketedCoin(Coin coin){
        pocketedCoins.add(coin);
    }

    public void startMoveTimer(){
        moveStartTime = System.currentTimeMillis();
        moveEndTime = 0;
    }

    public void endMoveTimer(){
        moveEndTime = System.currentTimeMillis();
    }

    public long getMoveDuration(){
        // Stays 0 unless both the start and end timers have run since the last reset or start.
        return (moveStartTime != 0 && moveEndTime != 0)?
                moveEndTime - moveStartTime : 0;
    }

    public void reset(){
        pocketedCoins.clear();
        blackCount = 0;
        whiteCount = 0;
        queenPocketed = false;
        strikerPocketed = false;
        wallHitCount = 0;
        moveStartTime = 0;
        moveEndTime = 0;
    }

    public List<Coin> getPocketedCoins() {
        return pocketedCoins;
    }

    /**
     * Adds to the existing counts and lowers CoinPool's counts again on each call, so calling
     * twice without reset counts every coin twice.
     */
    public void analyseLatestMove(){
        for(Coin pocketed : pocketedCoins)
            switch (pocketed.coinType) {
                case WHITE:
                    whiteCount++;
                    CoinPool.instance.countDown(CoinType.WHITE);
                    break;
                case BLACK:
                    blackCount++;
                    CoinPool.instance.countDown(CoinType.BLACK);
                    break;
                case QUEEN:
                    queenPocketed = true;
                    break;
                case STRIKER:
                    strikerPocketed = true;
            }
    }

    public void removeCoin(Coin coin){
        pocketedCoins.remove(coin);
    }

    public int getCount(CoinType coinType){
        if(coinType == CoinType.WHITE) return whiteCount;
        else if(coinType == CoinType.BLACK) return blackCount;
        // QUEEN and STRIKER have no count here and give -1.
        return -1;
    }

    public boolean isQueenPocketed() {
        return queenPocketed;
    }

    public boolean isStrikerPocketed(){
        return strikerPocketed;
    }

    public void recordWallHit(){
        wallHitCount++;
    }

    public int getWallHitCount(){
        return wallHitCount;
    }

    /**
     * Returns the coin pocketed straight after the queen in the same move; e.g. [queen, white]
     * gives white, and [white, queen] gives null because index 1 is past size - 2 = 0. Throws
     * unless analyseLatestMove has set the queen flag.
     */
    public Coin getQueenCover(){
        if(!queenPocketed)
            throw new RuntimeException("Queen was not pocketed");
        Coin queenCover = null;
        int index = pocketedCoins.indexOf(CoinPool.instance.getQueen());
        if(index <= pocketedCoins.size() - 2){
            queenCover = pocketedCoins.get(index + 1);
        }
        return queenCover;
    }
}
