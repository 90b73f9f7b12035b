/*
 * Stores game settings and data in one private SharedPreferences file through a shared singleton:
 * the high score as an int, the player list as Gson JSON, and the player grouping, theme and board
 * type as strings. Each save opens an editor and calls apply, which updates the in-memory
 * preferences at once and writes to disk in the background. Each load reads the same key back and
 * turns absent data into null or a fixed default. A call to setPrefParam sends every later call to
 * another file name and high-score key.
 */
package com.game.carrom.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.carrom.domain.PlayerGrouping;
import com.game.carrom.domain.PlayerTO;
import com.game.carrom.view.BoardType;
import com.game.carrom.view.Theme;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class IOUtils {

    /**
     * Not final because setPrefParam replaces this name and the high-score key, and the change
     * affects every method that runs afterwards.
     */
    private String prefName = "carrom_pref";
    private String scoreTag = "score_tag";
    private final String playersTag = "players_tag";
    private final String playerGroupingTag = "players_grouping_tag";
    private final String themeTag = "theme_tag";
    private final String boardTypeTag = "board_type_tag";

    /**
     * Created once when the class loads; all callers share this object, so a setPrefParam call
     * changes the file for every user of it.
     */
    public final static IOUtils instance;

    static {
        instance = new IOUtils();
    }

    public void setPrefParam(String prefName, String scoreTag) {
        this.prefName = prefName;
        this.scoreTag = scoreTag;
    }

    public void saveHighScore(Context context, int highScore) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putInt(scoreTag, highScore);
        editor.apply();
    }

    public int loadHighScore(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // Returns 0 when no score has been saved under the current key.
        return sharedPreferences.getInt(scoreTag, 0);
    }

    public void savePlayers(Context context, ArrayList<PlayerTO> playerList) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        // Gson writes the whole list as one JSON array string, stored under a single key.
        String json = gson.toJson(playerList);
        editor.putString(playersTag, json);
        editor.apply();
    }

    public ArrayList<PlayerTO> loadPlayers(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // The null default marks that nothing has been saved; the method then returns null rather
        // than an empty list, so callers must check for it.
        String json = sharedPreferences.getString(playersTag, null);
        if (json != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // PlayerTO objects instead of generic maps.
            Type type = new TypeToken<ArrayList<PlayerTO>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
        return null;
    }

    public void savePlayerGrouping(Context context, PlayerGrouping playerGrouping) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putString(playerGroupingTag, playerGrouping.toString());
        editor.apply();
    }

    public PlayerGrouping loadPlayerGrouping(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        String playerGroupingStr = sharedPreferences.getString(playerGroupingTag, null);
        if (playerGroupingStr != null) {
            Gson gson = new Gson();
            return gson.fromJson(playerGroupingStr, PlayerGrouping.class);
        }
        return null;
    }

    public void saveTheme(Context context, Theme theme) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putString(themeTag, theme.toString());
        editor.apply();

    }

    public Theme loadTheme(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        String themeStr = sharedPreferences.getString(themeTag, null);
        if (themeStr != null) {
            // The stored names "CLASSIC" and "DARK" map to their RECT_ constants; any other text
            // must match a Theme constant exactly, or valueOf throws IllegalArgumentException.
            return switch (themeStr) {
                case "CLASSIC" -> Theme.RECT_CLASSIC;
                case "DARK" -> Theme.RECT_DARK;
                default -> Theme.valueOf(themeStr);
            };
        }
        // With no saved theme, the classic rectangular theme is the default.
        return Theme.RECT_CLASSIC;
    }

    public void saveBoardType(Context context, BoardType boardType) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putString(boardTypeTag, boardType.toString());
        editor.apply();
    }

    public BoardType loadBoardType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        String boardTypeStr = sharedPreferences.getString(boardTypeTag, null);
        if (boardTypeStr != null) {
            // A saved "CIRCULAR" and the older "NIGHT" map to the circular board; every other
            // stored text reads back as rectangular.
            return switch (boardTypeStr) {
                case "NIGHT", "CIRCULAR" -> BoardType.CIRCULAR;
                default -> BoardType.RECTANGULAR;
            };
        }
        // When nothing has been saved yet, the result is also the rectangular board.
        return BoardType.RECTANGULAR;
    }

}
