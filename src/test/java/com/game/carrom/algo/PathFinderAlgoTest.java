/*
 * Checks the AI's path-finding under Robolectric three ways: a full game with seat 1 made AI, a
 * PathFinderResult filled by hand, and one PLACE_STRIKER turn run on a thread of its own with one
 * white and one black coin left. All of them read the singletons FSM, CoinPool, PlayerPool and
 * GlobalConfig that the game thread also uses, and the @After hook stops the game after each test.
 */
package com.game.carrom.algo;

import static com.game.carrom.Games.click;
import static com.game.carrom.Games.play;
import static com.game.carrom.Games.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.game.carrom.Games;
import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.domain.PlayerType;
import com.game.carrom.fsm.CarromState;
import com.game.carrom.fsm.CarromStateList;
import com.game.carrom.fsm.FSM;
import com.game.carrom.main.R;
import com.game.carrom.repo.GlobalConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PathFinderAlgoTest {

    @After
    public void stopGame() {
        FSM.instance.stopGame();
    }

    @Test
    public void aiPlacesTheStrikerShowsTheHitterAndShoots() {
        // With seat 1 switched to AI, the AI moves first.
        play(settings -> click(settings, R.id.player1, R.id.ai));
        Coin striker = CoinPool.instance.getStriker();
        // Waits for the moment the AI has shown the hitter while still in PLACE_STRIKER, when the
        // striker is aimed but not yet moving.
        waitUntil(() -> GlobalConfig.instance.isShowHitter() && FSM.instance.getCurrentState() == CarromStateList.PLACE_STRIKER);

        Player ai = PlayerPool.instance.currPlayer();
        assertSame(PlayerType.AI_BOT, ai.getPlayerType());
        assertTrue(ai.isStrikerInsidePlayerD(striker));
        // The shot velocity is already set before the striker moves, and the wait below then sees
        // the striker leave its spot.
        assertTrue(striker.xVel != 0 || striker.yVel != 0);
        float x = striker.xCen, y = striker.yCen;
        waitUntil(() -> striker.xCen != x || striker.yCen != y);
    }

    @Test
    public void searchResultsHandBackOnlyStoredPaths() {
        play(settings -> { });
        waitUntil(Games::humanToPlay);
        PathFinderResult result = new PathFinderResult(PlayerPool.instance.currPlayer());
        result.reset(CoinType.WHITE);
        // The second path stored has 200 as its x and 150 as its last argument, against 100 and
        // 200 for the first.
        result.storePath(100, 380, 30, -900, 200);
        result.storePath(200, 390, -40, -800, 150);
        // With two paths stored the shorter one is taken, every time.
        for (int i = 0; i < 20; i++) {
            // Twenty reads rule out a random pick; the delta of 0 requires x to be exactly 200.
            assertEquals(200, result.retrievePath().x, 0);
        }
    }

    @Test
    public void aiTurnWithTwoCoinsLeftEndsInsideTheBaseline() throws InterruptedException {
        play(settings -> { });
        waitUntil(Games::humanToPlay);
        // The game thread is stopped so that only the test's own thread runs the state below.
        FSM.instance.stopGame();
        // Pockets every coin of each colour but the one at beginIndex, counting each down.
        for (CoinType type : new CoinType[]{CoinType.WHITE, CoinType.BLACK}) {
            for (int i = 1; i < type.count; i++) {
                CoinPool.instance.getAllCoins().get(type.beginIndex + i).setPocketed(true);
                CoinPool.instance.countDown(type);
            }
        }
        // The turn passes to seat 2, the AI in the default setup.
        PlayerPool.instance.changePlayer();
        CarromState[] next = new CarromState[1];
        // The state runs on a daemon thread so that a hang cannot keep the test run alive; the
        // array carries its result out of the lambda.
        Thread turn = new Thread(() -> {
            try {
                next[0] = CarromStateList.PLACE_STRIKER.handle();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        turn.setDaemon(true);
        turn.start();
        // Waits at most 20 seconds, after which the assertion below fails if the turn is still
        // running.
        turn.join(20_000);

        assertFalse("the AI turn never ends", turn.isAlive());
        assertSame(CarromStateList.NEXT_MOVE, next[0]);
        // The striker must end inside the current AI player's baseline area.
        assertTrue(PlayerPool.instance.currPlayer().isStrikerInsidePlayerD(CoinPool.instance.getStriker()));
    }
}
