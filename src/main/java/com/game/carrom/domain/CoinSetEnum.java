/*
 * Coin looks, each pairing drawable ids for white, black, queen and striker; Coin.setImage reads
 * the field matching its type.
 */
package com.game.carrom.domain;

import com.game.carrom.main.R;

public enum CoinSetEnum {
    CLASSIC(R.drawable.coin_white, R.drawable.coin_black,
            R.drawable.coin_queen, R.drawable.coin_striker_classic),

    COINS_DARK(R.drawable.coin_white_dark, R.drawable.coin_black_dark,
            R.drawable.coin_queen_dark, R.drawable.coin_striker_dark);


    public final int whiteCoin, blackCoin, queen, striker;

    private CoinSetEnum(int whiteCoin, int blackCoin, int queen, int striker){
        this.whiteCoin = whiteCoin;
        this.blackCoin = blackCoin;
        this.queen = queen;
        this.striker = striker;
    }
}
