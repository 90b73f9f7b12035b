/*
 * Exercises the settings screen under Robolectric. Each test gets a freshly built, fully set-up
 * activity from the field initializer, clicks its toggles and seat buttons, then reads back either
 * the views' state or the intent that Play started. The Play tests unpack that intent's extras:
 * the theme, the board type, the grouping name and the parcelable player list, whose entries
 * assertPlayer checks by name, type and position. The dialog tests read ShadowDialog's latest
 * dialog, so each read must follow straight after the click that opened it.
 */
package com.game.carrom.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.carrom.domain.PlayerGrouping;
import com.game.carrom.domain.PlayerPosition;
import com.game.carrom.domain.PlayerTO;
import com.game.carrom.domain.PlayerType;
import com.game.carrom.main.R;
import com.game.carrom.view.BoardType;
import com.game.carrom.view.Theme;
import com.google.android.material.button.MaterialButtonToggleGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarromSettingsActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so every test starts from the screen's
     * default choices and never sees another test's clicks.
     */
    private final CarromSettingsActivity settings = Robolectric.buildActivity(CarromSettingsActivity.class).setup().get();

    @Test
    public void opensWithSoloTwoSeatsAndPositionFrames() {
        // Solo is the default grouping, with seat 1 human and seat 2 AI; seats 3 and 4 have
        // neither type selected and a disabled name field.
        assertEquals(R.id.solo, ((MaterialButtonToggleGroup) settings.findViewById(R.id.gameType)).getCheckedButtonId());
        assertTrue(settings.findViewById(R.id.player1).findViewById(R.id.human).isSelected());
        assertTrue(settings.findViewById(R.id.player2).findViewById(R.id.ai).isSelected());
        for (int seat : new int[]{R.id.player3, R.id.player4}) {
            assertFalse(settings.findViewById(seat).findViewById(R.id.name_layout).isEnabled());
            assertFalse(settings.findViewById(seat).findViewById(R.id.human).isSelected());
            assertFalse(settings.findViewById(seat).findViewById(R.id.ai).isSelected());
        }
        // The third seat's container stays unactivated while solo play is chosen.
        assertFalse(settings.findViewById(R.id.player3_container).isActivated());
        // Seat 2 sits at the top in solo play: the third of the five frames.
        Bitmap frame = ((BitmapDrawable) ((ImageView) settings.findViewById(R.id.player2)
                .findViewById(R.id.player_position_indicator)).getDrawable()).getBitmap();
        // The position sprite holds five equal frames side by side, so the expected frame is cut
        // out at x = 2 * width; for a sprite 500 pixels wide that is the strip from 200 to 300.
        Bitmap sprite = ((BitmapDrawable) settings.getResources().getDrawable(R.drawable.player_position)).getBitmap();
        int width = sprite.getWidth() / 5;
        assertTrue(frame.sameAs(Bitmap.createBitmap(sprite, 2 * width, 0, width, sprite.getHeight())));
    }

    @Test
    public void playSendsTheChosenSetup() {
        // Circular board, dark theme and team play are chosen before seat 2 is switched to human;
        // together they should give CIRCULAR_DARK below.
        settings.findViewById(R.id.circular).performClick();
        settings.findViewById(R.id.dark).performClick();
        settings.findViewById(R.id.team).performClick();
        settings.findViewById(R.id.player2).findViewById(R.id.human).performClick();
        ((EditText) settings.findViewById(R.id.player1).findViewById(R.id.name)).setText("Asha");
        ((EditText) settings.findViewById(R.id.player3).findViewById(R.id.name)).setText("  ");
        settings.findViewById(R.id.playButton).performClick();

        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        // The theme and board type travel as serializable enums, while the grouping travels as the
        // enum's name under a key read from a string resource.
        assertEquals(Theme.CIRCULAR_DARK, intent.getSerializableExtra("theme"));
        assertEquals(BoardType.CIRCULAR, intent.getSerializableExtra("boardType"));
        assertEquals(PlayerGrouping.TEAM.name(), intent.getStringExtra(settings.getString(R.string.player_grouping)));
        List<PlayerTO> players = intent.getParcelableArrayListExtra("players");
        // Team play sends all four seats; seat 4 was never touched, so it keeps AI_BOT.
        assertEquals(4, players.size());
        assertPlayer(players.get(0), "Asha", PlayerType.MANUAL, PlayerPosition.BOTTOM);
        // In team play the seats sit BOTTOM, RIGHT, TOP, LEFT in seat order.
        assertPlayer(players.get(1), "Player 2", PlayerType.MANUAL, PlayerPosition.RIGHT);
        assertPlayer(players.get(2), "Player 3", PlayerType.MANUAL, PlayerPosition.TOP);
        assertPlayer(players.get(3), "Player 4", PlayerType.AI_BOT, PlayerPosition.LEFT);
    }

    @Test
    public void backToSoloLeavesTheLowerSeatsOut() {
        // Switching to team and back to solo must drop seats 3 and 4 again and put seat 2 back at
        // TOP instead of the RIGHT it has in team play.
        settings.findViewById(R.id.team).performClick();
        settings.findViewById(R.id.solo).performClick();
        settings.findViewById(R.id.playButton).performClick();

        List<PlayerTO> players = shadowOf(settings).getNextStartedActivity().getParcelableArrayListExtra("players");
        assertEquals(2, players.size());
        assertPlayer(players.get(1), "Player 2", PlayerType.AI_BOT, PlayerPosition.TOP);
    }

    @Test
    public void rulesAndAboutOpenTheirLists() {
        settings.findViewById(R.id.rules).performClick();
        // getLatestDialog returns the most recently shown dialog, which here is the rules dialog
        // just opened.
        Dialog rules = ShadowDialog.getLatestDialog();
        assertEquals("HOW TO PLAY", ((TextView) rules.findViewById(R.id.dialog_title)).getText().toString());
        String[] lines = settings.getResources().getStringArray(R.array.rules);
        // The dialog's body is the rules string array joined with one newline between entries.
        assertEquals(String.join("\n", lines), ((TextView) rules.findViewById(R.id.dialog_content)).getText().toString());
        rules.findViewById(R.id.dialog_ok_button).performClick();
        // The OK button dismisses the dialog.
        assertFalse(rules.isShowing());

        settings.findViewById(R.id.about).performClick();
        assertEquals("ABOUT GAME", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void theLauncherOpensTheSettingsScreen() {
        // The launch intent for the app's package must resolve to the settings activity, so it is
        // the first screen a user sees.
        Intent launch = settings.getPackageManager().getLaunchIntentForPackage("com.game.carrom.main");
        assertEquals(CarromSettingsActivity.class.getName(), launch.getComponent().getClassName());
    }

    /**
     * Compares the three fields Play fills for each seat; the order of arguments matches the order
     * of the seats in the list.
     */
    private static void assertPlayer(PlayerTO player, String name, PlayerType type, PlayerPosition position) {
        assertEquals(name, player.getPlayerName());
        assertEquals(type, player.getPlayerType());
        assertEquals(position, player.getPlayerPosition());
    }
}
