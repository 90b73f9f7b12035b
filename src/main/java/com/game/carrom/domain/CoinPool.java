/*
 * Singleton that owns every coin on the board in one fixed list, indexed by each CoinType's
 * beginIndex and count. It builds the coins once, places them in the starting pattern on reset,
 * and tracks how many white and black coins remain. CurrentMoveCoins lowers those counts through
 * countDown. Layout and theme events make every coin reload its image.
 */
package com.game.carrom.domain;

import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.util.LayoutChangeEvent;
import com.game.carrom.util.LayoutChangeListener;
import com.game.carrom.util.ThemeChangeEvent;
import com.game.carrom.util.ThemeChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CoinPool extends CarromBase implements LayoutChangeListener,
        ThemeChangeListener {
    /**
     * Created when the class loads, so the dimension values must already be usable by then.
     */
    public final static CoinPool instance = new CoinPool();

    /**
     * Slots: striker 0, queen 1, whites 2 to 10, blacks 11 to 19, set by CoinType's begin indexes
     * and counts.
     */
    private final List<Coin> allCoins;
    private int remainingBlackCoin, remainingWhiteCoin;

    private CoinPool(){
        // Filled with 20 nulls (1+1+9+9) so that initCoins can set each slot by index; no coin has
        // a position until reset calls setPositions.
        allCoins = new ArrayList<Coin>(Arrays.asList(
                new Coin[CoinType.STRIKER.count +
                        CoinType.QUEEN.count +
                        CoinType.BLACK.count +
                        CoinType.WHITE.count]));
        initCoins();
        // Remaining counts start at the white and black counts in CoinType.
        remainingBlackCoin = CoinType.BLACK.count;
        remainingWhiteCoin = CoinType.WHITE.count;
    }

    /**
     * Puts every coin back in the start pattern with zero velocity, clears each pocketed flag and
     * restores both remaining counts.
     */
    public void reset(){
        setPositions();
        for(Coin coin : allCoins)
            coin.setPocketed(false);
        remainingBlackCoin = CoinType.BLACK.count;
        remainingWhiteCoin = CoinType.WHITE.count;
    }

    public Coin getQueen(){
        return allCoins.get(CoinType.QUEEN.beginIndex);
    }

    /**
     * Returns the live list, so callers see and can change the pool's own coins.
     */
    public List<Coin> getAllCoins(){
        return allCoins;
    }

    public Coin getStriker(){
        return allCoins.get(CoinType.STRIKER.beginIndex);
    }

    /**
     * Any type other than WHITE, including QUEEN or STRIKER, returns the black count.
     */
    public int getRemainingCoin(CoinType coinType) {
        return coinType == CoinType.WHITE ? remainingWhiteCoin : remainingBlackCoin;
    }

    /**
     * White and black coins still on the board.
     */
    public int getRemainingCoin() {
        return remainingWhiteCoin + remainingBlackCoin;
    }

    /**
     * Has no effect for QUEEN or STRIKER and no lower bound, so repeated calls can push a count
     * below zero.
     */
    public void countDown(CoinType coinType){
        if(coinType == CoinType.WHITE){
            remainingWhiteCoin--;
        } else if(coinType == CoinType.BLACK){
            remainingBlackCoin--;
        }
    }

    public void countUp(CoinType coinType){
        if(coinType == CoinType.WHITE){
            remainingWhiteCoin++;
        } else if(coinType == CoinType.BLACK){
            remainingBlackCoin++;
        }
    }

    /*
     * initialize all the coins with start index, radius,
     * mass and CoinType
    */
    private void initCoins(){
        // Striker and queen each take the slot at their beginIndex; the loops then fill each
        // colour's block with ids equal to the slot index.
        allCoins.set(CoinType.STRIKER.beginIndex,
                new Coin(CoinType.STRIKER.beginIndex,
                        dimension.getValue(ComponentType.R_STRIKER),
                        dimension.getValue(ComponentType.M_STRIKER),
                        CoinType.STRIKER));

        allCoins.set(CoinType.QUEEN.beginIndex,
                new Coin(CoinType.QUEEN.beginIndex,
                        dimension.getValue(ComponentType.R_COIN),
                        dimension.getValue(ComponentType.M_COIN),
                        CoinType.QUEEN));

        for(int counter = CoinType.WHITE.beginIndex;
            counter < CoinType.WHITE.beginIndex + CoinType.WHITE.count; counter++){
            allCoins.set(counter, new Coin(counter,
                    dimension.getValue(ComponentType.R_COIN),
                    dimension.getValue(ComponentType.M_COIN),
                    CoinType.WHITE));
        }

        for(int counter = CoinType.BLACK.beginIndex;
            counter < CoinType.BLACK.beginIndex + CoinType.BLACK.count; counter++){
            allCoins.set(counter, new Coin(counter,
                    dimension.getValue(ComponentType.R_COIN),
                    dimension.getValue(ComponentType.M_COIN),
                    CoinType.BLACK));
        }
    }

    /*
     * set the position of various coins in the pool.
     */
    private void setPositions(){
        // Builds rings around the board centre, all turned by a random angle of 0 to 90 degrees.
        float xCen = dimension.getCentre().x, yCen = dimension.getCentre().y;
        float rCoin = dimension.getValue(ComponentType.R_COIN);
        double angle = Math.random() * 90;
        float rAdjust = 0;
        double radians;
        int j = CoinType.WHITE.beginIndex, k = CoinType.BLACK.beginIndex;
        float distCoin = 2*rCoin + rAdjust;

        // Inner ring: six coins at 2r, 60 degrees apart, alternating white (even i, slots 2 to 4)
        // and black (odd i, slots 11 to 13); with r = 10 they sit 20 from the centre.
        for(int i = 0; i < 6; i++){
            radians = Math.toRadians(60*i + angle);
            if(i%2 == 0)
                allCoins.get(j++).
                setAttribute(xCen + (float)(distCoin*Math.cos(radians)),
                        yCen + (float)(distCoin*Math.sin(radians)), 0, 0);
            else
                allCoins.get(k++).
                setAttribute(xCen + (float)(distCoin*Math.cos(radians)),
                        yCen + (float)(distCoin*Math.sin(radians)), 0, 0);
        }

        distCoin = 2 * rCoin * 2 + rAdjust;

        // Outer ring: twelve positions 30 degrees apart; even i puts blacks 14 to 19 at 4r, and
        // odd i puts whites 5 to 10 at 2*sqrt(3)*r, which is 40 and about 34.64 for r = 10. This
        // gives nine coins of each colour in total.
        for(int i = 0; i < 12; i++){
            radians = Math.toRadians(30*i + angle);
            if(i%2 == 0)
                allCoins.get(k++).
                setAttribute(xCen + (float)(distCoin*Math.cos(radians)),
                        yCen + (float)(distCoin*Math.sin(radians)), 0, 0);
            else{
                // 2*sqrt(3)*r is where a coin rests touching two neighbouring inner-ring coins.
                double distInner = 2 * Math.sqrt(3) * rCoin + rAdjust;
                allCoins.get(j++).
                setAttribute(xCen + (float)(distInner*Math.cos(radians)),
                        yCen + (float)(distInner*Math.sin(radians)), 0, 0);

            }
        }

        // The queen sits at the exact centre.
        allCoins.get(CoinType.QUEEN.beginIndex)
                .setAttribute(xCen, yCen, 0, 0);

        // The striker starts 8r below the centre, since y grows downward on the canvas.
        allCoins.get(CoinType.STRIKER.beginIndex)
        .setAttribute(xCen, yCen + 8*rCoin, 0, 0);
    }

    /**
     * Size changes alter the image diameter that setImage reads, so every coin reloads its bitmap.
     */
    @Override
    public void onLayoutChangeEvent(LayoutChangeEvent event) {
        for(Coin coin : allCoins)
            coin.setImage();
    }

    @Override
    public void onThemeChangeEvent(ThemeChangeEvent event){
        for(Coin coin : allCoins)
            coin.setImage();
    }

    public void updateTheme(){
        for(Coin coin : allCoins)
            coin.setImage();
    }
}
