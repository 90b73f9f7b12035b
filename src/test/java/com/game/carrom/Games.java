package com.game.carrom;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;

import com.game.carrom.activities.CarromSettingsActivity;
import com.game.carrom.activities.GameActivity;
import com.game.carrom.fsm.CarromStateList;
import com.game.carrom.fsm.FSM;
import com.game.carrom.main.R;
import com.game.carrom.view.GameScreen;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Runs the app as its user does: the settings screen, Play, the game screen and its surface.
 */
public final class Games {

    /**
     * Width and height in pixels given to the board's surface; StartGame and the surface tests
     * reuse this value.
     */
    public static final int SIZE = 480;

    private Games() {
    }

    /**
     * Opens the settings screen, lets the caller make choices on it, presses Play, opens the game
     * screen from the intent that was sent and gives the board its surface.
     */
    public static ActivityController<GameActivity> play(Consumer<CarromSettingsActivity> choices) {
        CarromSettingsActivity settings = Robolectric.buildActivity(CarromSettingsActivity.class).setup().get();
        choices.accept(settings);
        settings.findViewById(R.id.playButton).performClick();
        // The game screen gets exactly the intent that the Play button sent, so its extras are
        // what the settings screen chose.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        GameScreen screen = game.get().findViewById(R.id.game_screen);
        // Robolectric creates no real surface, so the change is sent by hand with a SIZE by SIZE
        // area.
        shadowOf(screen).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.TRANSPARENT, SIZE, SIZE);
        return game;
    }

    /** Clicks a view inside one of the settings screen's seats. */
    public static void click(CarromSettingsActivity settings, int seat, int view) {
        settings.findViewById(seat).findViewById(view).performClick();
    }

    /** Runs what the game thread posted until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // Fails the test after 30 seconds instead of hanging when the condition never holds.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            // Under Robolectric the main looper is paused, so work that the game thread posted to
            // it runs only when idled here.
            shadowOf(Looper.getMainLooper()).idle();
            // Gives the game thread time to move between checks.
            sleep(20);
        }
        // A last idle runs what was posted while the condition became true, so views are current
        // on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True while the game thread waits for a human player's shot. */
    public static boolean humanToPlay() {
        // The state alone is not enough: the game thread must also be parked in WAITING, which it
        // is only once it blocks for input.
        return FSM.instance.getCurrentState() == CarromStateList.USER_INPUT_HANDLER
                && Thread.getAllStackTraces().keySet().stream().anyMatch(thread ->
                thread.getClass().getName().endsWith("FSM$GameThread") && thread.getState() == Thread.State.WAITING);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Turns an interrupt into a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    public static <T extends View> T view(View parent, int id) {
        return parent.findViewById(id);
    }
}
