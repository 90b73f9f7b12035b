package com.game.carrom;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;

import com.game.carrom.activities.CarromSettingsActivity;
import com.game.carrom.activities.GameActivity;
import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.fsm.FSM;
import com.game.carrom.main.R;
import com.game.carrom.view.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric plays the host. It opens the launcher screen, presses Play, opens the game
 * screen from the intent that was sent, gives the board its surface and runs the game to the first
 * shot. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() {
        // The launch intent is what a home screen sends, so the run starts from the app's launcher
        // activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.game.carrom.main");
        CarromSettingsActivity settings = Robolectric.buildActivity(CarromSettingsActivity.class, launch).setup().get();
        settings.findViewById(R.id.playButton).performClick();

        GameActivity game = Robolectric.buildActivity(GameActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        GameScreen screen = game.findViewById(R.id.game_screen);
        // Without this surface change the board gets no size; SIZE matches the one the tests use.
        shadowOf(screen).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.TRANSPARENT, Games.SIZE, Games.SIZE);

        // Every turn that the AI plays runs on its own; the game stops at the first human shot.
        Games.waitUntil(Games::humanToPlay);
        // The striker is in the pool too, so it is left out of the count.
        int onBoard = 0;
        for (Coin coin : CoinPool.instance.getAllCoins()) {
            if (!coin.isPocketed() && coin != CoinPool.instance.getStriker()) onBoard++;
        }
        System.out.println("To play: " + PlayerPool.instance.currPlayer().getPlayerName());
        System.out.println("Coins on the board: " + onBoard);
        // Stops the game thread before the method returns.
        FSM.instance.stopGame();
    }
}
