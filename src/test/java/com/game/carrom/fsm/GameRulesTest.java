/*
 * Each test starts a default game and stops it once a human is to play. It then marks coins as
 * pocketed in the current move and runs the analysis state, and after that the state it returns,
 * by hand. The assertions check whose turn follows, score ranges, coin counts, whether a queen
 * cover is awaited, and the scoreboard views. The first two players in the pool are called white
 * and black, after the colours the tests credit to them.
 */
package com.game.carrom.fsm;

import static com.game.carrom.Games.play;
import static com.game.carrom.Games.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.carrom.Games;
import com.game.carrom.activities.GameActivity;
import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.main.R;
import com.game.carrom.repo.GlobalConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The turn and scoring rules, one move at a time: the coins a shot pocketed are set, then the
 * states run as the game thread runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    private GameActivity game;
    private Player white, black;

    /**
     * Stopping the game after startup leaves the singletons set up with no game thread running, so
     * each test alone drives the states.
     */
    @Before
    public void startAndHoldTheGame() {
        game = play(settings -> { }).get();
        waitUntil(Games::humanToPlay);
        FSM.instance.stopGame();
        white = PlayerPool.instance.getAllPlayers()[0];
        black = PlayerPool.instance.getAllPlayers()[1];
    }

    @After
    public void stopGame() {
        FSM.instance.stopGame();
    }

    @Test
    public void ownCoinKeepsTheTurnAndAnyOtherPassesIt() throws InterruptedException {
        // A white coin pocketed by white keeps the turn. The white count drops to 8, which is one
        // below the 9 that the foul test restores.
        assertSame(CarromStateList.PLACE_STRIKER, move(coin(CoinType.WHITE, 0)));
        assertSame(white, PlayerPool.instance.currPlayer());
        assertEquals(8, CoinPool.instance.getRemainingCoin(CoinType.WHITE));
        // The coin (100 to 110) and the time bonus (100 for a move with no time).
        assertBetween(200, 210, white.getScoreBoard().getTotalScore());
        // The on-screen score text must match the total, and the coins row gains one child for the
        // pocketed coin.
        assertEquals(String.valueOf(white.getScoreBoard().getTotalScore()),
                ((TextView) game.findViewById(R.id.scoreboard1).findViewById(R.id.score_text)).getText().toString());
        assertEquals(1, ((LinearLayout) game.findViewById(R.id.scoreboard1).findViewById(R.id.coins_layout)).getChildCount());

        // When white pockets a black coin, the turn passes and the coin is credited to black's
        // scoreboard.
        move(coin(CoinType.BLACK, 0));
        assertSame(black, PlayerPool.instance.currPlayer());
        assertEquals(1, black.getScoreBoard().getCoins().size());
    }

    @Test
    public void queenNeedsACoverOrGoesBack() throws InterruptedException {
        Coin queen = CoinPool.instance.getQueen();
        // The queen on its own keeps the turn and leaves a cover awaited.
        move(queen);
        assertTrue(GlobalConfig.instance.isQueenCoverAwaited());
        assertSame(white, PlayerPool.instance.currPlayer());

        move(coin(CoinType.WHITE, 0));
        assertFalse(GlobalConfig.instance.isQueenCoverAwaited());
        assertTrue(white.getScoreBoard().getCoins().contains(queen));
        assertSame(white, PlayerPool.instance.currPlayer());

        // The scoreboard is reset and the queen put back so the queen case can be replayed from
        // scratch. The move with no coins then fails the cover: the queen returns to the board, is
        // not scored, and the turn passes.
        white.getScoreBoard().reset();
        queen.setPocketed(false);
        move(queen);
        move();
        assertFalse(queen.isPocketed());
        assertFalse(white.getScoreBoard().getCoins().contains(queen));
        assertSame(black, PlayerPool.instance.currPlayer());
    }

    @Test
    public void pocketedStrikerReturnsACoinOrCostsAHundredPoints() throws InterruptedException {
        Coin first = coin(CoinType.WHITE, 0);
        move(first);
        // The striker alone is pocketed in white's next move. The foul returns white's last coin
        // to the board, bringing the count back to 9, and passes the turn.
        assertSame(CarromStateList.FOUL, analyse(CoinPool.instance.getStriker()));
        CarromStateList.FOUL.handle();
        assertFalse(first.isPocketed());
        assertEquals(9, CoinPool.instance.getRemainingCoin(CoinType.WHITE));
        assertEquals(0, white.getScoreBoard().getCoins().size());
        assertSame(black, PlayerPool.instance.currPlayer());

        // Black has no coin to return, so the foul costs 100 points: 150 becomes 50.
        black.addPoints(150);
        analyse(CoinPool.instance.getStriker());
        CarromStateList.FOUL.handle();
        assertEquals(50, black.getScoreBoard().getTotalScore());
    }

    @Test
    public void doublePocketAndReboundEarnBonuses() throws InterruptedException {
        // The wall hit is recorded before the coins are pocketed so the analysis sees the rebound.
        CurrentMoveCoins.instance.recordWallHit();
        move(coin(CoinType.WHITE, 0), coin(CoinType.WHITE, 1));
        // Two coins (200 to 220), 80 for both in one move, 40 for the rebound, 100 for the time.
        assertBetween(420, 440, white.getScoreBoard().getTotalScore());
    }

    @Test
    public void clearingTheOwnColourWithTheQueenOnTheBoardLoses() throws InterruptedException {
        // Coins 1 to count-1 are pocketed and counted down, so coin 0 is the last white coin left.
        // Pocketing it while the queen is still on the board ends the game, and the other player
        // is named winner.
        for (int i = 1; i < CoinType.WHITE.count; i++) {
            coin(CoinType.WHITE, i).setPocketed(true);
            CoinPool.instance.countDown(CoinType.WHITE);
        }
        assertSame(CarromStateList.GAME_COMPLETE, analyse(coin(CoinType.WHITE, 0)));
        CarromStateList.GAME_COMPLETE.handle();
        // The dialog may appear after the handler returns, so the test waits for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout winner = dialog.findViewById(R.id.current_score_container);
        assertEquals("Player 2", ((TextView) winner.getChildAt(0).findViewById(R.id.player_name)).getText().toString());
    }

    /**
     * The coins of one type sit next to each other in the pool, starting at the type's begin
     * index.
     */
    private static Coin coin(CoinType type, int index) {
        return CoinPool.instance.getAllCoins().get(type.beginIndex + index);
    }

    /** Pockets the coins in one move and lets the analysis hand over to the state it picks. */
    private static CarromState analyse(Coin... pocketed) throws InterruptedException {
        // Both the coin's own flag and the move record are set, as a real shot would set them.
        for (Coin coin : pocketed) {
            coin.setPocketed(true);
            CurrentMoveCoins.instance.addPocketedCoin(coin);
        }
        return CarromStateList.ANALYSE_MOVE.handle();
    }

    /** A whole move: the analysis, then the state it picked, which settles the turn. */
    private static CarromState move(Coin... pocketed) throws InterruptedException {
        // The state that the analysis picked settles the turn and returns the state that follows.
        return analyse(pocketed).handle();
    }

    private static void assertBetween(int low, int high, int value) {
        assertTrue(low + " <= " + value + " <= " + high, value >= low && value <= high);
    }
}
