/*
 * Drives whole games under Robolectric through Games.play, which opens the settings screen,
 * presses Play and hands the board a surface; the FSM's game thread then plays in the background
 * while the test pumps the main looper through waitUntil. The singletons FSM, CoinPool,
 * PlayerPool, VelocityHandler, GlobalConfig and SoundManager are shared with that thread, so tests
 * read and change them directly, mostly after waiting for humanToPlay, when the state is
 * USER_INPUT_HANDLER and the game thread is waiting. Shots are made with synthetic touches,
 * drawables are matched by the resource they were created from, and sprite buttons are matched
 * frame by frame.
 */
package com.game.carrom.activities;

import static com.game.carrom.Games.humanToPlay;
import static com.game.carrom.Games.play;
import static com.game.carrom.Games.view;
import static com.game.carrom.Games.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.carrom.Games;
import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.PlayBoard;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.domain.PlayerPosition;
import com.game.carrom.domain.Pocket;
import com.game.carrom.fsm.FSM;
import com.game.carrom.main.R;
import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.repo.GlobalConfig;
import com.game.carrom.repo.VelocityHandler;
import com.game.carrom.util.IOUtils;
import com.game.carrom.util.LeaderboardManager;
import com.game.carrom.util.SoundManager;
import com.game.carrom.view.GameScreen;
import com.game.carrom.view.Theme;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @After
    public void stopGame() {
        // Runs after every test, whether it passed or failed, so stopGame is called once per test
        // before the next one starts.
        FSM.instance.stopGame();
    }

    /**
     * Uses the default choices, solo with seat 1 human and seat 2 AI, and returns once the game
     * waits for the human's first shot.
     */
    private GameActivity startSolo() {
        GameActivity game = play(settings -> { }).get();
        waitUntil(Games::humanToPlay);
        return game;
    }

    @Test
    public void gameStartsWithBoardCoinsScoreboardsAndTurn() {
        GameActivity game = startSolo();

        // A fresh board holds 19 unpocketed coins besides the striker.
        assertEquals(19, CoinPool.instance.getAllCoins().stream().filter(c -> !c.isPocketed() && c.coinType != CoinType.STRIKER).count());
        Player first = PlayerPool.instance.currPlayer();
        assertEquals(PlayerPosition.BOTTOM, first.getPlayerPosition());
        assertTrue(first.isStrikerInsidePlayerD(CoinPool.instance.getStriker()));
        // resId reads through the drawable's shadow which resource it was built from, so the
        // theme's drawables can be compared by id.
        assertEquals(R.drawable.background, resId(game.findViewById(R.id.root_layout).getBackground()));

        View board1 = game.findViewById(R.id.scoreboard1), board2 = game.findViewById(R.id.scoreboard2);
        assertEquals("Player 1", text(board1, R.id.player_name));
        assertEquals("Player 2", text(board2, R.id.player_name));
        // Seat 1 plays white and seat 2 black.
        assertEquals(R.drawable.coin_white, resId(icon(board1, R.id.player_coin_icon)));
        assertEquals(R.drawable.coin_black, resId(icon(board2, R.id.player_coin_icon)));
        assertEquals(R.drawable.icon_manual, resId(icon(board1, R.id.player_type_icon1)));
        assertEquals(R.drawable.icon_ai_bot, resId(icon(board2, R.id.player_type_icon1)));
        // A solo scoreboard has one player, so the second type icon is gone.
        assertEquals(View.GONE, view(board1, R.id.player_type_icon2).getVisibility());
        // The player to move gets the highlight background; the waiting player's icon is faded to
        // an alpha of 0.6.
        assertEquals(R.drawable.icon_highlight_bg, resId(view(board1, R.id.player_type_icon1).getBackground()));
        assertEquals(0.6f, view(board2, R.id.player_type_icon1).getAlpha(), 0);
    }

    @Test
    public void humanShotSendsTheStrikerIntoTheCoins() {
        GameActivity game = startSolo();
        // subList(1, 20) takes indexes 1 to 19, nineteen coins whose positions are watched.
        List<Coin> coins = CoinPool.instance.getAllCoins().subList(1, 20);
        // Positions are snapshotted as one string, so any change to any coin's centre makes the
        // two strings differ.
        String before = positions(coins);

        // The hitter is pulled back by four striker radii before release.
        shoot(game, 4 * CoinPool.instance.getStriker().rad);

        // Passes as soon as the shot has moved any of the watched coins.
        waitUntil(() -> !positions(coins).equals(before));
    }

    @Test
    public void pocketedCoinFliesToTheScoreboardThatGotIt() {
        GameActivity game = startSolo();
        // A white coin parked on the first pocket's centre with zero velocity is expected to be
        // pocketed in the turn that follows.
        Pocket pocket = PlayBoard.instance.getPockets()[0];
        Coin white = CoinPool.instance.getAllCoins().get(CoinType.WHITE.beginIndex);
        white.setAttribute(pocket.xCen, pocket.yCen, 0, 0);
        View flight = game.findViewById(R.id.pocket_animation);

        // A zero pull is enough here: the test relies on the release letting the turn run so that
        // the parked coin is counted.
        shoot(game, 0);

        View board1 = game.findViewById(R.id.scoreboard1), board2 = game.findViewById(R.id.scoreboard2);
        // Waits until seat 1's scoreboard lists exactly one pocketed coin.
        waitUntil(() -> ((LinearLayout) view(board1, R.id.coins_layout)).getChildCount() == 1);
        // The flying coin's top-left corner must lie on the scoreboard of the player who pocketed
        // it, not on the other one.
        assertTrue(onScreen(board1).contains((int) flight.getX(), (int) flight.getY()));
        assertFalse(onScreen(board2).contains((int) flight.getX(), (int) flight.getY()));
    }

    @Test
    public void darkThemeChangesBoardCoinsBackgroundAndScoreboardsAndIsSaved() {
        GameActivity game = startSolo();
        game.findViewById(R.id.themes_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout list = dialog.findViewById(R.id.list_container);
        // The theme list's second entry is Dark; on the rectangular board it maps to RECT_DARK.
        assertEquals("Dark", ((TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(1).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(Theme.RECT_DARK, GlobalConfig.instance.getTheme());
        // The choice is both applied to GlobalConfig and saved, since IOUtils loads it back.
        assertEquals(Theme.RECT_DARK, IOUtils.instance.loadTheme(game));
        assertEquals(R.drawable.background_dark, resId(game.findViewById(R.id.root_layout).getBackground()));
        View board1 = game.findViewById(R.id.scoreboard1);
        assertEquals(R.drawable.scoreboard_dark, resId(view(board1, R.id.scoreboard_container).getBackground()));
        assertEquals(R.drawable.coin_white_dark, resId(icon(board1, R.id.player_coin_icon)));
        // The striker's own image follows the theme as well as the views do.
        assertEquals(R.drawable.coin_striker_dark, CoinPool.instance.getStriker().getCoinResId());
    }

    @Test
    public void restartClearsScoresAndRefillsPowder() {
        GameActivity game = startSolo();
        // One powder use first, so the restart below can be seen to refill it to the full frame.
        game.findViewById(R.id.powder_button).performClick();
        // Adding points to the current player updates seat 1's score text to "50" straight away.
        PlayerPool.instance.currPlayer().addPoints(50);
        assertEquals("50", text(game.findViewById(R.id.scoreboard1), R.id.score_text));

        game.findViewById(R.id.restart_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("RESTART GAME", text(dialog.findViewById(R.id.dialog_title)));
        // The restart confirmation has no neutral button.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_neutral).getVisibility());
        dialog.findViewById(R.id.btn_positive).performClick();

        assertEquals("0", text(game.findViewById(R.id.scoreboard1), R.id.score_text));
        // Powder frames count remaining uses: six frames, index 5 full, index 0 empty.
        assertTrue(showsFrame(game, R.id.powder_button, R.drawable.powder_levels, 6, 5));
        // After restart the game thread must reach the human's turn again.
        waitUntil(Games::humanToPlay);
    }

    @Test
    public void powderSmoothsTheBoardFiveTimesThenTheRewardedAdRefillsIt() {
        GameActivity game = startSolo();
        // Ten rough calls lower the deceleration value so that one use of powder can be seen to
        // raise it.
        for (int i = 0; i < 10; i++) VelocityHandler.instance.makeBoardRough();
        float rough = VelocityHandler.instance.getDECCL();
        View powder = game.findViewById(R.id.powder_button);

        powder.performClick();
        // One use raises the deceleration value above the rough level, drops the frame from 5 to 4
        // and shows the powder animation.
        assertTrue(VelocityHandler.instance.getDECCL() > rough);
        assertTrue(showsFrame(game, R.id.powder_button, R.drawable.powder_levels, 6, 4));
        assertEquals(View.VISIBLE, game.findViewById(R.id.powder_animation).getVisibility());
        // Four more uses leave 0, the empty frame.
        for (int i = 0; i < 4; i++) powder.performClick();
        assertTrue(showsFrame(game, R.id.powder_button, R.drawable.powder_levels, 6, 0));

        // With no uses left, a further click opens the refill offer; accepting it restores frame 5
        // at full alpha.
        powder.performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("REFILL POWDER", text(offer.findViewById(R.id.dialog_title)));
        offer.findViewById(R.id.btn_positive).performClick();

        assertTrue(showsFrame(game, R.id.powder_button, R.drawable.powder_levels, 6, 5));
        assertEquals(1f, powder.getAlpha(), 0);
    }

    @Test
    public void volumeButtonMutesAndUnmutes() {
        GameActivity game = startSolo();
        // The volume sprite has two frames: 0 for sound on, 1 for muted; each click toggles both
        // SoundManager and the frame.
        assertTrue(showsFrame(game, R.id.volume_button, R.drawable.button_volume, 2, 0));

        game.findViewById(R.id.volume_button).performClick();
        assertTrue(SoundManager.instance.isMuted());
        assertTrue(showsFrame(game, R.id.volume_button, R.drawable.button_volume, 2, 1));

        game.findViewById(R.id.volume_button).performClick();
        assertFalse(SoundManager.instance.isMuted());
        assertTrue(showsFrame(game, R.id.volume_button, R.drawable.button_volume, 2, 0));
    }

    @Test
    public void menuPausesTheGameAndCancelResumesIt() {
        GameActivity game = startSolo();
        game.findViewById(R.id.menu_button).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("MAIN MENU", text(menu.findViewById(R.id.btn_positive)));
        assertEquals("EXIT GAME", text(menu.findViewById(R.id.btn_neutral)));
        // While the menu is open no game thread exists.
        assertEquals(0, gameThreads());

        // The negative button cancels the menu, and the game must come back to the human's turn.
        menu.findViewById(R.id.btn_negative).performClick();

        waitUntil(Games::humanToPlay);
    }

    @Test
    public void newGameAndResumeAfterItLeaveOneGameThread() {
        startSolo();
        // newGame on a running game, and newGame between pause and resume, must each leave exactly
        // one game thread.
        FSM.instance.newGame();
        assertEquals(1, gameThreads());

        FSM.instance.pauseGame();
        FSM.instance.newGame();
        FSM.instance.resumeGame();
        assertEquals(1, gameThreads());
        waitUntil(Games::humanToPlay);
    }

    @Test
    public void backOffersToLeaveAndMainMenuFinishes() {
        GameActivity game = startSolo();
        // Back offers a dialog whose neutral button finishes the activity.
        game.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("EXIT GAME", text(dialog.findViewById(R.id.btn_positive)));
        assertEquals("KEEP PLAYING", text(dialog.findViewById(R.id.btn_negative)));

        dialog.findViewById(R.id.btn_neutral).performClick();

        assertTrue(game.isFinishing());
    }

    @Test
    public void leavingPausesAndTheSurfaceBringsTheGameBack() {
        ActivityController<GameActivity> controller = play(settings -> { });
        waitUntil(Games::humanToPlay);

        // Pausing the activity ends the game thread.
        controller.pause();
        assertEquals(0, gameThreads());

        GameScreen screen = controller.get().findViewById(R.id.game_screen);
        // The surface is destroyed by hand and then changed again after resume; the game must come
        // back to the human's turn from the new surface.
        screen.surfaceDestroyed(screen.getHolder());
        controller.resume();
        shadowOf(screen).getFakeSurfaceHolder().emitSurfaceChanged(0, Games.SIZE, Games.SIZE);
        waitUntil(Games::humanToPlay);
    }

    @Test
    public void teamGameSharesScoreboardsAndGoesRoundTheBoard() {
        GameActivity game = play(settings -> settings.findViewById(R.id.team).performClick()).get();
        waitUntil(Games::humanToPlay);
        // The game is stopped so that the game thread cannot change turns while the pools are
        // checked.
        FSM.instance.stopGame();

        View board1 = game.findViewById(R.id.scoreboard1), board2 = game.findViewById(R.id.scoreboard2);
        assertEquals("Team 1", text(board1, R.id.player_name));
        assertEquals("Team 2", text(board2, R.id.player_name));
        // A team scoreboard shows both partners' type icons.
        assertEquals(View.VISIBLE, view(board2, R.id.player_type_icon2).getVisibility());
        Player[] players = PlayerPool.instance.getAllPlayers();
        // Partners share one scoreboard object: seats 1 and 3, and seats 2 and 4.
        assertSame(players[0].getScoreBoard(), players[2].getScoreBoard());
        assertSame(players[1].getScoreBoard(), players[3].getScoreBoard());
        assertNotEquals(players[0].getScoreBoard(), players[1].getScoreBoard());

        // Turns go BOTTOM, RIGHT, TOP, LEFT and back to BOTTOM, so four changes return to seat 1
        // and a fifth makes RIGHT, on board 2, current.
        for (PlayerPosition next : new PlayerPosition[]{PlayerPosition.RIGHT, PlayerPosition.TOP, PlayerPosition.LEFT, PlayerPosition.BOTTOM}) {
            PlayerPool.instance.changePlayer();
            assertEquals(next, PlayerPool.instance.currPlayer().getPlayerPosition());
        }
        PlayerPool.instance.changePlayer();
        // The highlight change is checked only after the main looper has run what was posted to
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, view(board2, R.id.player_type_icon1).getAlpha(), 0);
        assertEquals(0.6f, view(board1, R.id.player_type_icon1).getAlpha(), 0);
    }

    @Test
    public void clearingTheOwnColourWinsAndShowsTheLeaderboards() {
        // Seeds five scores first: the local top list is expected to keep only Ann 900, Cat 700
        // and Eve 500.
        String[] names = {"Ann", "Ben", "Cat", "Dev", "Eve"};
        int[] scores = {900, 100, 700, 300, 500};
        GameActivity game = startSolo();
        for (int i = 0; i < names.length; i++) LeaderboardManager.addScore(game, names[i], scores[i]);
        // Pockets the queen and every white coin but the one at beginIndex, counting each down, so
        // a single white is left.
        CoinPool.instance.getQueen().setPocketed(true);
        for (int i = CoinType.WHITE.beginIndex + 1; i < CoinType.WHITE.beginIndex + CoinType.WHITE.count; i++) {
            CoinPool.instance.getAllCoins().get(i).setPocketed(true);
            CoinPool.instance.countDown(CoinType.WHITE);
        }
        Pocket pocket = PlayBoard.instance.getPockets()[1];
        // The last white coin is parked on the second pocket, so the turn pockets it and clears
        // the colour.
        CoinPool.instance.getAllCoins().get(CoinType.WHITE.beginIndex).setAttribute(pocket.xCen, pocket.yCen, 0, 0);

        shoot(game, 0);

        // Waits for the game-over dialog with its play-again button and a filled global list,
        // which may fill after the dialog shows.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_play_again) != null
                && ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.global_scores_container)).getChildCount() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View winner = ((LinearLayout) dialog.findViewById(R.id.current_score_container)).getChildAt(0);
        assertEquals("Player 1", text(winner, R.id.player_name));
        // With the bounds below the score lies between 415 and 435.
        int score = Integer.parseInt(text(winner, R.id.score));
        // A white coin (100 to 110), the time bonus (up to 100) and 25 for each of the nine black coins.
        assertTrue(String.valueOf(score), score >= 100 + 90 + 225 && score <= 110 + 100 + 225);
        // A score of 415 to 435 is below Eve's 500, so Player 1 stays out of the local three but
        // lands fourth globally, between Eve 500 and Dev 300.
        assertEquals("Ann Cat Eve", names(dialog.findViewById(R.id.local_scores_container)));
        assertEquals("Ann Cat Eve Player 1 Dev", names(dialog.findViewById(R.id.global_scores_container)));

        dialog.findViewById(R.id.btn_play_again).performClick();

        // Play again resets the score at once; the wait then checks that nine white coins are back
        // and the human is to play.
        assertEquals("0", text(game.findViewById(R.id.scoreboard1), R.id.score_text));
        waitUntil(() -> humanToPlay() && CoinPool.instance.getRemainingCoin(CoinType.WHITE) == 9);
    }

    /** Pulls the hitter back by the given distance and lets go. */
    private static void shoot(GameActivity game, float pull) {
        Coin striker = CoinPool.instance.getStriker();
        // The hitter's angle comes from the current player; the touch starts on the circle of
        // radius reach around the striker's centre.
        double angle = PlayerPool.instance.currPlayer().getAngHitter();
        // For example, with angle 0, reach 30 and the striker at (240, 400), the touch goes down
        // at (270, 400).
        float reach = BoardDimension.instance.getValue(ComponentType.R_COLLISION) + striker.rad;
        float x = striker.xCen + (float) (reach * Math.cos(angle)), y = striker.yCen + (float) (reach * Math.sin(angle));
        GameScreen screen = game.findViewById(R.id.game_screen);
        touch(screen, MotionEvent.ACTION_DOWN, x, y);
        // The move goes further out along the same angle by pull, then the release returns to the
        // start point; with pull 0 all three touches share one point.
        touch(screen, MotionEvent.ACTION_MOVE, x + (float) (pull * Math.cos(angle)), y + (float) (pull * Math.sin(angle)));
        touch(screen, MotionEvent.ACTION_UP, x, y);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down and event times are the same moment; metaState is 0.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static String positions(List<Coin> coins) {
        StringBuilder positions = new StringBuilder();
        // Each coin adds "x,y " to the string, in list order.
        for (Coin coin : coins) positions.append(coin.xCen).append(',').append(coin.yCen).append(' ');
        return positions.toString();
    }

    /**
     * Builds the view's bounds in screen coordinates from its on-screen location and size.
     */
    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static long gameThreads() {
        // Counts live threads by class name, the same test humanToPlay uses, so paused or stopped
        // games give 0.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().endsWith("FSM$GameThread")).count();
    }

    /**
     * Splits the sprite into equal frames side by side and checks that the button shows the one at
     * index, pixel for pixel.
     */
    private static boolean showsFrame(GameActivity game, int button, int sprite, int frames, int index) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) game.findViewById(button)).getDrawable()).getBitmap();
        Bitmap all = ((BitmapDrawable) game.getResources().getDrawable(sprite)).getBitmap();
        // For example, six frames in a 600-pixel sprite give width 100, and index 4 is the strip
        // from 400 to 500.
        int width = all.getWidth() / frames;
        return shown.sameAs(Bitmap.createBitmap(all, index * width, 0, width, all.getHeight()));
    }

    private static String names(LinearLayout rows) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Joins each row's player name with single spaces, in the order the rows are shown.
            names.append(i == 0 ? "" : " ").append(text(rows.getChildAt(i), R.id.player_name));
        }
        return names.toString();
    }

    private static Drawable icon(View parent, int id) {
        return ((ImageView) parent.findViewById(id)).getDrawable();
    }

    /**
     * Relies on the drawable having been created from a resource; that resource's id is returned.
     */
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Looks up the child view first, then reads its text as a string.
     */
    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
