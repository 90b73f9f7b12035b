/*
 * Checks that choosing the circular board in the settings dialog gives a circular play board with
 * its own striker, queen and player-area sizes, and that board collisions follow a round rim. The
 * game runs until a human is to play and is then stopped, so the test can place coins by hand
 * while no game thread moves them.
 */
package com.game.carrom.domain;

import static com.game.carrom.Games.play;
import static com.game.carrom.Games.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.game.carrom.Games;
import com.game.carrom.fsm.FSM;
import com.game.carrom.main.R;
import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.ComponentType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayBoardCircularTest {

    /**
     * Stopping again here covers a test that fails before its own stop call, so the shared state
     * machine does not carry a running game into the next test.
     */
    @After
    public void stopGame() {
        FSM.instance.stopGame();
    }

    @Test
    public void circularBoardHasItsOwnSizesAndRoundRim() {
        play(settings -> settings.findViewById(R.id.circular).performClick());
        waitUntil(Games::humanToPlay);
        FSM.instance.stopGame();

        assertTrue(PlayBoard.instance instanceof PlayBoardCircular);
        // On a 480 pixel board the circular sizes are the design sizes.
        assertEquals(16, CoinPool.instance.getStriker().rad, 0);
        assertEquals(12, CoinPool.instance.getQueen().rad, 0);
        // The expected width is 230 less 10 on each side, which is 210 pixels.
        assertEquals(230 - 2 * 10, PlayerPool.instance.currPlayer().playerRect.width(), 0.01);

        RectF inner = BoardDimension.instance.getDestRect(ComponentType.PLAY_BOARD_INNER);
        // The farthest the queen's centre can be from the board centre is half the inner width
        // less the queen's radius of 12.
        float reach = inner.width() / 2 - 12;
        float x = inner.centerX(), y = inner.centerY();
        Coin moving = CoinPool.instance.getQueen();
        // The queen starts 2 pixels beyond that reach on the +x axis, moving outward, so it must
        // bounce back with a negative x velocity and be put exactly on the reach.
        moving.setAttribute(x + reach + 2, y, 500, 0);
        assertTrue(PlayBoard.instance.handleCollisionWithBoard(moving));
        assertTrue(moving.xVel < 0);
        assertEquals(x + reach, moving.xCen, 0.01);

        // Past the corner of the inner square but inside the rim: no contact.
        moving.setAttribute(x + reach * 0.75f, y + reach * 0.6f, 500, 0);
        assertFalse(PlayBoard.instance.handleCollisionWithBoard(moving));
    }
}
