/*
 * Each theme bundles drawable ids for the background, game board and scoreboard with the coin set
 * to draw. Rectangular and circular variants of the same style share background, scoreboard and
 * coins and differ only in the board image.
 */
package com.game.carrom.view;

import com.game.carrom.domain.CoinSetEnum;
import com.game.carrom.main.R;

public enum Theme {
    RECT_CLASSIC(R.drawable.background, R.drawable.gameboard_rect_classic, R.drawable.scoreboard, CoinSetEnum.CLASSIC),
    RECT_DARK(R.drawable.background_dark, R.drawable.gameboard_rect_dark, R.drawable.scoreboard_dark, CoinSetEnum.COINS_DARK),
    CIRCULAR_CLASSIC(R.drawable.background, R.drawable.gameboard_circular_classic, R.drawable.scoreboard, CoinSetEnum.CLASSIC),
    CIRCULAR_DARK(R.drawable.background_dark, R.drawable.gameboard_circular_dark, R.drawable.scoreboard_dark, CoinSetEnum.COINS_DARK);

    /**
     * Holds R.drawable ids, not loaded drawables.
     */
    public final int backgroundId;
    public final int playBoardId;
    public final int scoreBoardId;
    public final CoinSetEnum coinSetEnum;

    Theme(int backgroundId, int playBoardId, int scoreBoardId, CoinSetEnum coinSetEnum) {
        this.backgroundId = backgroundId;
        this.playBoardId = playBoardId;
        this.scoreBoardId = scoreBoardId;
        this.coinSetEnum = coinSetEnum;
    }
}
