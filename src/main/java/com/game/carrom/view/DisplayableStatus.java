/*
 * Holds one status message and paints it centred on the board, and at game end shows a leaderboard
 * dialog. Each show method sets the shared text field and then asks CarromGraphics to repaint, and
 * that repaint calls back into draw. The display path flashes the text over the board for two
 * seconds, while displayAndWait leaves the text alone on screen. showWinner builds the dialog only
 * after setActivity has stored an activity, and otherwise falls back to a text message. The
 * singleton's paints and anchor point are read from dimension values when the class first
 * initialises.
 */
package com.game.carrom.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.game.carrom.activities.GameActivity;
import com.game.carrom.domain.LeaderboardEntry;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.fsm.FSM;
import com.game.carrom.main.R;
import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.util.LeaderboardManager;

import java.util.List;

public class DisplayableStatus extends CarromBase {

    public static DisplayableStatus instance = new DisplayableStatus();

    /**
     * Both paints draw the same string: outlinePaint strokes a border first, and centreText fills
     * over it.
     */
    Paint centreText = null, outlinePaint = null;
    String text;
    final String FOUL = "FOUL";
    final String START = "START";
    // Alternative game start messages
    final String[] START_MESSAGES = {
        "STRIKE BEGINS!",
        "PLAY!",
        "STRIKE TIME!",
        "GAME BEGINS!"
    };
    final String GAME_COMPLETE = "";
    final String PAUSE = "PAUSED";
    final String INVALID_POSITION = "Invalid Position";
    final String RESUME = "RESUMED";
    String currPlayer = "";

    /**
     * Anchor for the text. With Align.CENTER the string is centred horizontally on xOrg, and yOrg
     * is its baseline.
     */
    float xOrg, yOrg;

    private Activity activity;

    private DisplayableStatus() {

        text = "";
        centreText = new Paint();
        centreText.setStyle(Paint.Style.FILL);
        centreText.setColor(Color.WHITE);
        centreText.setTextSize(dimension.getValue(ComponentType.CENTRE_TEXT));
        centreText.setTextAlign(Paint.Align.CENTER);
        centreText.setAntiAlias(true);
        centreText.setLetterSpacing(0.1f);
        centreText.setShadowLayer(15.0f, 0.0f, 0.0f, Color.parseColor("#FFD700")); // Golden glow

        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.parseColor("#8B4513")); // Brownish border
        outlinePaint.setTextSize(dimension.getValue(ComponentType.CENTRE_TEXT));
        outlinePaint.setTextAlign(Paint.Align.CENTER);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setLetterSpacing(0.1f);
        // The stroke is twice the CENTRE_STROKE value. Because a stroke straddles the glyph edge,
        // about half of it shows outside the fill.
        outlinePaint.setStrokeWidth(dimension.getValue(ComponentType.CENTRE_STROKE) * 2);

        // The centre is copied once here, so a later change to the board size does not move the
        // text.
        xOrg = dimension.getCentre().x;
        yOrg = dimension.getCentre().y;
    }

    /**
     * Stores the activity that showWinner needs for its dialog. It also gives both paints the same
     * font so the border and the fill line up. A null font result keeps the current typeface, and
     * any exception switches both paints to bold serif.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;

        // Load custom font
        try {
            Typeface customFont = ResourcesCompat.getFont(activity, R.font.galada_regular);
            if (customFont != null) {
                centreText.setTypeface(customFont);
                outlinePaint.setTypeface(customFont);
            }
        } catch (Exception e) {
            // Fallback to serif bold font if custom font loading fails
            centreText.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
            outlinePaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
        }
    }

    /**
     * Each method that goes through display blocks its caller for about two seconds before it
     * returns.
     */
    public void showGameStart() {
        this.text = START;
        CarromGraphics.instance.display();
    }

    public void showFoul() {
        text = FOUL;
        CarromGraphics.instance.display();
    }

    public void showCurrentPlayer() {
        text = PlayerPool.instance.currPlayer().getPlayerName();
        CarromGraphics.instance.display();
    }

    public void showGameCompleted() {
        text = GAME_COMPLETE;
        CarromGraphics.instance.display();
    }

    /**
     * The board is not redrawn here, so only the message is visible until the next paint.
     */
    public void showPause() {
        text = PAUSE;
        CarromGraphics.instance.displayAndWait();
    }

    public void invalidPosition() {
        text = INVALID_POSITION;
        CarromGraphics.instance.displayAndWait();
    }

    /**
     * The board is painted first, and then RESUMED is flashed over it for two seconds.
     */
    public void showResume() {
        CarromGraphics.instance.paintPlayboard();
        text = RESUME;
        CarromGraphics.instance.display();
    }

    /**
     * Passes a non-empty winner and score to LeaderboardManager.addScore. It then builds a
     * non-cancellable dialog on the UI thread with three parts: a starred row for this winner, the
     * ranked local list, and a global list that a callback fills in later.
     */
    public void showWinner(String winnerName, int winnerScore) {
        if (activity != null) {
            // Persist the winner and score
            if (winnerName != null && !winnerName.isEmpty()) {
                LeaderboardManager.addScore(activity, winnerName, winnerScore);
            }
            // Show the leaderboard dialog on the UI thread
            activity.runOnUiThread(() -> {
                // Inflate the leaderboard dialog layout
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.leaderboard_dialog, null);

                // Get references to views
                LinearLayout currentScoreContainer = dialogView.findViewById(R.id.current_score_container);
                LinearLayout localScoresContainer = dialogView.findViewById(R.id.local_scores_container);
                LinearLayout globalScoresContainer = dialogView.findViewById(R.id.global_scores_container);
                View btnMainMenu = dialogView.findViewById(R.id.btn_main_menu);
                View btnPlayAgain = dialogView.findViewById(R.id.btn_play_again);
                View btnExit = dialogView.findViewById(R.id.btn_exit);

                // Show current winner at the top
                if (winnerName != null) {
                    // The star separates this game's result from the numbered ranks. A null name
                    // shows no row, but an empty name still gets one, even though it was not
                    // saved.
                    View currentScoreView = LayoutInflater.from(activity).inflate(R.layout.leaderboard_item, currentScoreContainer, false);
                    ((TextView) currentScoreView.findViewById(R.id.rank)).setText("\u2605");
                    ((TextView) currentScoreView.findViewById(R.id.player_name)).setText(winnerName);
                    ((TextView) currentScoreView.findViewById(R.id.score)).setText(String.valueOf(winnerScore));
                    currentScoreView.setBackgroundColor(Color.parseColor("#33FFD700")); // Highlight with gold
                    currentScoreContainer.addView(currentScoreView);
                }

                // Show local top scores
                List<LeaderboardEntry> localScores = LeaderboardManager.getLocalTopScores(activity);
                // Removes any rows already in the container. Rank i + 1 turns list index 0 into
                // rank 1, so rows follow the order of the returned list.
                localScoresContainer.removeAllViews();
                for (int i = 0; i < localScores.size(); i++) {
                    LeaderboardEntry entry = localScores.get(i);
                    View scoreView = LayoutInflater.from(activity).inflate(R.layout.leaderboard_item, localScoresContainer, false);
                    ((TextView) scoreView.findViewById(R.id.rank)).setText(String.valueOf(i + 1));
                    ((TextView) scoreView.findViewById(R.id.player_name)).setText(entry.getPlayerName());
                    ((TextView) scoreView.findViewById(R.id.score)).setText(String.valueOf(entry.getScore()));
                    localScoresContainer.addView(scoreView);
                }

                // Fetch and show global top scores
                LeaderboardManager.getGlobalLeaderboard(
                    new LeaderboardManager.LeaderboardCallback() {
                        @Override
                        public void onDataLoaded(List<LeaderboardEntry> globalScores) {
                            // The views are changed only inside runOnUiThread. The dialog may
                            // already be showing when the data arrives, so the global rows appear
                            // in it later.
                            activity.runOnUiThread(() -> {
                                globalScoresContainer.removeAllViews();
                                for (int i = 0; i < globalScores.size(); i++) {
                                    LeaderboardEntry entry = globalScores.get(i);
                                    View scoreView = LayoutInflater.from(activity).inflate(R.layout.leaderboard_item, globalScoresContainer, false);
                                    ((TextView) scoreView.findViewById(R.id.rank)).setText(String.valueOf(i + 1));
                                    ((TextView) scoreView.findViewById(R.id.player_name)).setText(entry.getPlayerName());
                                    ((TextView) scoreView.findViewById(R.id.score)).setText(String.valueOf(entry.getScore()));
                                    globalScoresContainer.addView(scoreView);
                                }
                            });
                        }

                        @Override
                        public void onError(Exception e) {
                            // On failure the global section keeps whatever the layout already
                            // held, and only a log line is written.
                            Log.e("DisplayableStatus", "Error loading global leaderboard", e);
                        }
                    });

                // Create and show the dialog
                AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setView(dialogView)
                    .setCancelable(false)
                    .create();

                // Set transparent background for dialog
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                // Set up button click handlers
                btnMainMenu.setOnClickListener(v -> {
                    // The dialog is not cancellable, so these three buttons are the only way to
                    // close it. Main menu finishes just this activity.
                    dialog.dismiss();
                    activity.finish(); // Close current activity
                });

                // Stops the running game, resets the players and starts a new game, in that order.
                // The screen is re-initialised only when the host is a GameActivity.
                btnPlayAgain.setOnClickListener(v -> {
                    dialog.dismiss();
                    // Reset the current game and start a new one
                    FSM.instance.stopGame();
                    PlayerPool.instance.reset();
                    FSM.instance.newGame();
                    // Reinitialize the game screen
                    if (activity instanceof GameActivity) {
                        ((GameActivity) activity).initializeGame();
                    }
                });

                btnExit.setOnClickListener(v -> {
                    dialog.dismiss();
                    activity.finishAffinity(); // Close all activities in the task
                });

                dialog.show();
            });
        } else {
            // Fallback when activity isn't set
            text = (winnerName != null ? winnerName : "Game") + " Over";
            // Without an activity, a winner named Red shows "Red Over" and a null name shows "Game
            // Over". The message stays until the next paint.
            CarromGraphics.instance.displayAndWait();
        }
    }

    /**
     * Draws nothing when text is null or empty. Otherwise it draws the stroked outline and then
     * the fill at the same point, so the fill covers the inner half of the stroke.
     */
    public void draw(Canvas canvas) {
        if (text != null && !text.isEmpty()) {

            canvas.drawText(text, xOrg, yOrg, outlinePaint);
            canvas.drawText(text, xOrg, yOrg, centreText);
        }
    }
}
