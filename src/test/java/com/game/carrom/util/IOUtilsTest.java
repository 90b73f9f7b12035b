/*
 * Saves each setting that IOUtils stores and checks that it reads back unchanged. It also checks
 * the defaults when nothing is saved and how older stored names map to current values. Robolectric
 * gives each test a fresh application, so the second test starts with empty preferences.
 */
package com.game.carrom.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.game.carrom.domain.PlayerGrouping;
import com.game.carrom.domain.PlayerPosition;
import com.game.carrom.domain.PlayerTO;
import com.game.carrom.domain.PlayerType;
import com.game.carrom.view.BoardType;
import com.game.carrom.view.Theme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IOUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final IOUtils io = IOUtils.instance;

    @Test
    public void everyValueReadsBackAsSaved() {
        ArrayList<PlayerTO> players = new ArrayList<>(List.of(
                new PlayerTO(PlayerPosition.BOTTOM, PlayerType.MANUAL, "Asha"),
                new PlayerTO(PlayerPosition.TOP, PlayerType.AI_BOT, "Player 2")));
        // Everything is saved before any load, so each load reads stored values.
        io.saveHighScore(context, 1234);
        io.savePlayers(context, players);
        io.savePlayerGrouping(context, PlayerGrouping.TEAM);
        io.saveTheme(context, Theme.CIRCULAR_DARK);
        io.saveBoardType(context, BoardType.CIRCULAR);

        assertEquals(1234, io.loadHighScore(context));
        List<PlayerTO> loaded = io.loadPlayers(context);
        // The players read back in the order they were saved.
        assertEquals(2, loaded.size());
        assertEquals("Player 2", loaded.get(1).getPlayerName());
        assertEquals(PlayerType.AI_BOT, loaded.get(1).getPlayerType());
        assertEquals(PlayerPosition.TOP, loaded.get(1).getPlayerPosition());
        assertEquals(PlayerGrouping.TEAM, io.loadPlayerGrouping(context));
        assertEquals(Theme.CIRCULAR_DARK, io.loadTheme(context));
        assertEquals(BoardType.CIRCULAR, io.loadBoardType(context));

        // A second save replaces the earlier board type.
        io.saveBoardType(context, BoardType.RECTANGULAR);
        assertEquals(BoardType.RECTANGULAR, io.loadBoardType(context));
    }

    @Test
    public void nothingSavedAndOlderNamesReadBackAsDefaults() {
        // With nothing stored, the high score is 0, players and grouping are null, and theme and
        // board type fall back to the classic rectangular values.
        assertEquals(0, io.loadHighScore(context));
        assertNull(io.loadPlayers(context));
        assertNull(io.loadPlayerGrouping(context));
        assertEquals(Theme.RECT_CLASSIC, io.loadTheme(context));
        assertEquals(BoardType.RECTANGULAR, io.loadBoardType(context));

        // Raw names are written straight into the preferences file that IOUtils reads. The commit
        // makes the write finish before the loads, which then map DARK to RECT_DARK and NIGHT to
        // the circular board.
        context.getSharedPreferences("carrom_pref", Context.MODE_PRIVATE).edit()
                .putString("theme_tag", "DARK").putString("board_type_tag", "NIGHT").commit();
        assertEquals(Theme.RECT_DARK, io.loadTheme(context));
        assertEquals(BoardType.CIRCULAR, io.loadBoardType(context));
    }
}
