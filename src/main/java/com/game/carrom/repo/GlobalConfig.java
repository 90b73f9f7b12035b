/*
 * Keeps game-wide settings in one mutable shared instance: player count and grouping, theme, board
 * type, the hitter and queen-cover flags, and the time an ad was last shown. Fields start only as
 * null, zero or false, so the theme and board type must be set before getCoinSet or
 * BoardDimension.setSize rely on them.
 */
package com.game.carrom.repo;

import com.game.carrom.domain.CoinSetEnum;
import com.game.carrom.domain.PlayerGrouping;
import com.game.carrom.view.BoardType;
import com.game.carrom.view.Theme;

public class GlobalConfig {

    public static GlobalConfig instance=new GlobalConfig();
    private int playerCount; private PlayerGrouping playerGrouping;
    private Theme theme; private boolean queenCoverAwaited=false;
    private boolean showHitter=false;
    private BoardType boardType;
    private long adDisplayTime;  // time at which ad is displayed
    private boolean testing=false;
    final long ONE_MIN=60*1000, INTERVAL=10*ONE_MIN;

    private GlobalConfig() {
    }

    /**
     * adDisplayTime starts at zero, so this is true until resetInterstitialAdDisplayTime is
     * called, and true again once more than ten minutes (600000 ms) have passed.
     */
    public boolean timeToShowAd() {
        return System.currentTimeMillis()-adDisplayTime>INTERVAL;
    }

    public void resetInterstitialAdDisplayTime(){
        adDisplayTime=System.currentTimeMillis();
    }
    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme=theme;
    }

    public CoinSetEnum getCoinSet() {
        // Throws NullPointerException if no theme has been set.
        return theme.coinSetEnum;
    }

    public boolean isShowHitter() {
        return showHitter;
    }

    public void setShowHitter(boolean showHitter) {
        this.showHitter=showHitter;
    }

    /**
     * Clears only the two per-game flags; the theme, players, board type and ad time are kept.
     */
    public void reset() {
        this.queenCoverAwaited=false;
        showHitter=false;
    }
    public boolean isQueenCoverAwaited() {
        return queenCoverAwaited;
    }

    public void setQueenCoverAwaited(boolean queenCoverAwaited) {
        this.queenCoverAwaited=queenCoverAwaited;
    }

    public void setPlayerGrouping(PlayerGrouping playerGrouping) {
        this.playerGrouping=playerGrouping;
    }

    public PlayerGrouping getPlayerGrouping() {
        return playerGrouping;
    }

    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    /**
     * A board type that was never set counts as not circular.
     */
    public boolean isCircular() {
        return boardType== BoardType.CIRCULAR;
    }

    public void setBoardType(BoardType boardType) {
        this.boardType=boardType;
    }
}
