/*
 * Runs the carrom game screen: onCreate reads the players, grouping, theme and board type from the
 * launching intent into GlobalConfig, then loads the sprites and ads and wires the toolbar buttons
 * to dialogs. The public initializeGame builds the player pool, scoreboards and rewarded ad, and
 * must run before score, turn or pocket callbacks arrive, because those callbacks read the players
 * list and the scoreboard views it creates. The activity is the listener for score changes,
 * pocketed coins, turn changes and powder refills; the game side can call in from another thread,
 * so each of those callbacks hands its view work to runOnUiThread. Game flow goes through the FSM
 * singleton, which the dialogs pause, resume, stop or restart.
 */
package com.game.carrom.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinSetEnum;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.PlayBoard;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerGrouping;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.domain.PlayerPosition;
import com.game.carrom.domain.PlayerTO;
import com.game.carrom.domain.PlayerTurnListener;
import com.game.carrom.domain.ScoreBoard;
import com.game.carrom.domain.ScoreBoardListener;
import com.game.carrom.fsm.FSM;
import com.game.carrom.main.R;
import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.repo.GlobalConfig;
import com.game.carrom.repo.VelocityHandler;
import com.game.carrom.util.IOUtils;
import com.game.carrom.util.SoundManager;
import com.game.carrom.view.BoardType;
import com.game.carrom.view.CarromGraphics;
import com.game.carrom.view.DisplayableStatus;
import com.game.carrom.view.ScoreboardView;
import com.game.carrom.view.Theme;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Listener callbacks are matched to a view by object identity: a ScoreBoard that is not
 * scoreboard2 is always drawn on scoreboardView1.
 */
public class GameActivity extends AppCompatActivity implements ScoreBoardListener, PlayerTurnListener,
        OnPowderRefilledListener {

    /**
     * Powder units left, kept in 0..5: a tap spends one, and a restart or a rewarded ad sets it
     * back to 5. It is also the frame index into the six-frame powder sprite, so it must never
     * leave that range.
     */
    private int powderLevel = 5;
    /**
     * In individual mode scoreboard1 belongs to the first player and scoreboard2 to the second; in
     * team mode scoreboard1 is the TOP/BOTTOM team and scoreboard2 the rest. The views with the
     * same digit show the same board.
     */
    private ScoreBoard scoreboard1;
    private ScoreBoard scoreboard2;
    private ScoreboardView scoreboardView1;
    private ScoreboardView scoreboardView2;

    /**
     * Null until initializeGame runs; applyTheme checks for that before it touches the coin icons.
     */
    private List<Player> players;
    /**
     * Player descriptions passed in the intent extras; their count is also stored as the player
     * count in GlobalConfig.
     */
    private ArrayList<PlayerTO> playerList;
    private PlayerGrouping playerGrouping;
    private Theme theme;
    private BoardType boardType;
    private LottieAnimationView flightAnimationView;
    private InterstitialAdHelper interstitialAdHelper;
    private LottieAnimationView powderAnimationView;
    /**
     * Both sprites are decoded once in onCreate and recycled in onDestroy; each UI update crops a
     * new bitmap out of them and leaves the sprite itself unchanged.
     */
    private Bitmap powderSprite;
    private Bitmap volumeSprite;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_activity);

        // Pads the root layout by the system bar insets so the game is not drawn under the status
        // or navigation bar; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // The sound manager is set up before updateVolumeUI at the end of onCreate reads its mute
        // state.
        SoundManager.instance.init(this);
        // Initialize the animation view
        flightAnimationView = findViewById(R.id.pocket_animation);
        powderAnimationView = findViewById(R.id.powder_animation);
        powderSprite = BitmapFactory.decodeResource(getResources(), R.drawable.powder_levels);
        volumeSprite = BitmapFactory.decodeResource(getResources(), R.drawable.button_volume);

        // Initialize Mobile Ads SDK
        MobileAds.initialize(this, initializationStatus -> {
            // SDK initialized
        });

        // Load Banner Ad
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Initialize and Load Interstitial Ad
        interstitialAdHelper = new InterstitialAdHelper();
        interstitialAdHelper.loadAd(this);

        // getExtras returns null when the intent carries no extras, and valueOf throws on an
        // unknown grouping name, so the caller must always supply the players, grouping, theme and
        // board type.
        Bundle bundle = getIntent().getExtras();
        playerList = bundle.getParcelableArrayList("players");
        playerGrouping = PlayerGrouping.valueOf(bundle.getString(getResources().getString(R.string.player_grouping)));
        theme = (Theme) bundle.get("theme");
        boardType = (BoardType) bundle.get("boardType");
        // Stored before any theme or graphics code runs; getCoinResId, for example, reads the
        // theme back from GlobalConfig rather than from this activity.
        GlobalConfig.instance.setPlayerGrouping(playerGrouping);
        GlobalConfig.instance.setPlayerCount(playerList.size());
        GlobalConfig.instance.setTheme(theme);
        GlobalConfig.instance.setBoardType(boardType);
        // Restarts the interval that timeToShowAd checks before any interstitial is shown from the
        // restart, menu or back dialogs.
        GlobalConfig.instance.resetInterstitialAdDisplayTime();
        View themeButton = findViewById(R.id.themes_button);
        themeButton.setOnClickListener(v -> showThemesDialog());
        View restartButton = findViewById(R.id.restart_button);
        restartButton.setOnClickListener(v -> showRestartDialog());

        View powderButton = findViewById(R.id.powder_button);
        powderButton.setOnClickListener(v -> handlePowderClick());

        View volumeButton = findViewById(R.id.volume_button);
        volumeButton.setOnClickListener(v -> handleVolumeToggle());

        View menuButton = findViewById(R.id.menu_button);
        menuButton.setOnClickListener(v -> showMenuDialog());

        // Draws the first frame of the powder and volume buttons from the state set above.
        updatePowderUI();
        updateVolumeUI();
    }

    private void handleVolumeToggle() {
        SoundManager.instance.toggleMute();
        updateVolumeUI();
    }

    private void updateVolumeUI() {
        ImageButton button = findViewById(R.id.volume_button);
        if (button == null || volumeSprite == null) return;

        // The volume sprite holds two frames side by side, unmuted then muted. With a 200 px wide
        // sprite each frame is 100 px, so the muted state crops from x = 100.
        int spriteWidth = volumeSprite.getWidth() / 2;
        int spriteHeight = volumeSprite.getHeight();
        int index = SoundManager.instance.isMuted() ? 1 : 0;

        Bitmap currentBitmap = Bitmap.createBitmap(volumeSprite, index * spriteWidth, 0, spriteWidth, spriteHeight);
        button.setImageBitmap(currentBitmap);
    }

    /**
     * The order matters: the pool must be filled before the players array is read,
     * setupScoreboards needs that array and the board dimensions, and applyTheme runs last so the
     * scoreboard views already exist and get their themed backgrounds and coin icons.
     */
    public void initializeGame() {
        PlayBoard.init();
        PlayerPool.instance.init(playerList);
        players = new ArrayList<>(Arrays.asList(PlayerPool.instance.getAllPlayers()));
        setupScoreboards(playerGrouping);
        // The turn listener is set after setupScoreboards, which highlights the opening turn
        // itself by calling onPlayerTurnChanged directly.
        PlayerPool.instance.setListener(this);
        DisplayableStatus.instance.setActivity(this);
        RewardedAdHelper.instance.setGameActivity(this);
        RewardedAdHelper.instance.setOnPowderRefilledListener(this);
        RewardedAdHelper.instance.loadAd();
        applyTheme(theme);
    }

    private void setupScoreboards(PlayerGrouping playerGrouping) {
        scoreboardView1 = new ScoreboardView(findViewById(R.id.scoreboard1));
        scoreboardView2 = new ScoreboardView(findViewById(R.id.scoreboard2));
        // Both views take the same size from the score board rectangle; the float to int casts
        // drop any fraction of a pixel.
        RectF destRect = BoardDimension.instance.getDestRect(ComponentType.SCORE_BOARD);
        scoreboardView1.setSize((int) destRect.width(), (int) destRect.height());
        scoreboardView2.setSize((int) destRect.width(), (int) destRect.height());
        // Individual mode uses only the first two players of the pool, so players must hold at
        // least two entries.
        if (playerGrouping == PlayerGrouping.INDIVIDUAL) {
            Player player1 = players.get(0);
            Player player2 = players.get(1);
            scoreboard1 = new ScoreBoard(player1.getPlayerName());
            scoreboard2 = new ScoreBoard(player2.getPlayerName());
            player1.setScoreBoard(scoreboard1);
            player2.setScoreBoard(scoreboard2);
            scoreboardView1.setPlayerName(player1.getPlayerName());
            scoreboardView2.setPlayerName(player2.getPlayerName());
            scoreboardView1.setPlayerCoinIcon(getCoinResId(player1.getCoinToGet()));
            scoreboardView2.setPlayerCoinIcon(getCoinResId(player2.getCoinToGet()));
            scoreboardView1.setPlayerTypeIcons(player1.getPlayerType());
            scoreboardView2.setPlayerTypeIcons(player2.getPlayerType());
        } else {
            // In team mode players at TOP or BOTTOM share scoreboard1 and all others share
            // scoreboard2. Each view shows the coin of its team's first member and the type icons
            // of its first two members, so each team needs at least two players or get(1) throws.
            scoreboard1 = new ScoreBoard("Team 1");
            scoreboard2 = new ScoreBoard("Team 2");
            List<Player> team1 = new ArrayList<>();
            List<Player> team2 = new ArrayList<>();
            for (Player player : players) {
                if (player.getPlayerPosition() == PlayerPosition.TOP || player.getPlayerPosition() == PlayerPosition.BOTTOM) {
                    player.setScoreBoard(scoreboard1);
                    team1.add(player);
                } else {
                    player.setScoreBoard(scoreboard2);
                    team2.add(player);
                }
            }
            scoreboardView1.setPlayerName("Team 1");
            scoreboardView2.setPlayerName("Team 2");
            scoreboardView1.setPlayerCoinIcon(getCoinResId(team1.get(0).getCoinToGet()));
            scoreboardView2.setPlayerCoinIcon(getCoinResId(team2.get(0).getCoinToGet()));
            scoreboardView1.setPlayerTypeIcons(team1.get(0).getPlayerType(), team1.get(1).getPlayerType());
            scoreboardView2.setPlayerTypeIcons(team2.get(0).getPlayerType(), team2.get(1).getPlayerType());
        }
        scoreboard1.setListener(this);
        scoreboard2.setListener(this);
        // Highlights whoever holds the turn when the game starts, before any turn change has been
        // reported.
        onPlayerTurnChanged(PlayerPool.instance.currPlayer());
    }

    /**
     * Maps a coin type to the drawable for that coin in the current theme's coin set; a type not
     * matched by a case falls back to the queen.
     */
    private int getCoinResId(CoinType coinType) {
        CoinSetEnum coinSetEnum = GlobalConfig.instance.getTheme().coinSetEnum;
        switch (coinType) {
            case BLACK:
                return coinSetEnum.blackCoin;
            case WHITE:
                return coinSetEnum.whiteCoin;
            case QUEEN:
                return coinSetEnum.queen;
        }
        return coinSetEnum.queen;
    }

    private void showThemesDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.theme_dialog, null);
        LinearLayout container = view.findViewById(R.id.list_container);
        TextView title = view.findViewById(R.id.dialog_title);
        View btnCancel = view.findViewById(R.id.btn_cancel);

        title.setText("SELECT THEME");

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Button 0 picks the classic look and button 1 the dark one; the circular or rectangular
        // variant is chosen from isCircular, so switching themes keeps the board shape.
        String[] themeNames = {"Classic", "Dark"};
        for (int i = 0; i < themeNames.length; i++) {
            // Copied into a variable that is never reassigned so the click lambda can capture it.
            int index = i;
            MaterialButton btn = new MaterialButton(this, null, R.attr.materialButtonStyle);
            btn.setText(themeNames[i]);
            btn.setTextColor(Color.WHITE);
            btn.setBackgroundColor(Color.TRANSPARENT);
            btn.setPadding(0, 32, 0, 32);
            btn.setOnClickListener(v -> {
                Theme selected = null;
                if (index == 0) {
                    selected = GlobalConfig.instance.isCircular() ? Theme.CIRCULAR_CLASSIC : Theme.RECT_CLASSIC;
                } else if (index == 1) {
                    selected = GlobalConfig.instance.isCircular() ? Theme.CIRCULAR_DARK : Theme.RECT_DARK;
                }
                if (selected != null) {
                    // Goes through the two-argument overload so the choice is saved before it is
                    // applied.
                    applyTheme(this, selected);
                }
                dialog.dismiss();
            });
            container.addView(btn);
        }

        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Saves the theme through IOUtils, then applies it to the running screen.
     */
    public void applyTheme(Context context, Theme theme) {
        IOUtils.instance.saveTheme(context, theme);
        applyTheme(theme);
    }

    /**
     * GlobalConfig is updated first, since getCoinResId below reads the theme from it.
     */
    public void applyTheme(Theme theme) {
        GlobalConfig.instance.setTheme(theme);
        findViewById(R.id.root_layout).setBackgroundResource(theme.backgroundId);
        CarromGraphics.instance.updateTheme();
        PlayBoard.updateTheme();
        CoinPool.instance.updateTheme();
        // The scoreboard views exist only after initializeGame; until then only the background,
        // graphics, board and coins are themed.
        if (scoreboardView1 != null) {
            scoreboardView1.setBackgroundResource(theme.scoreBoardId);
            scoreboardView2.setBackgroundResource(theme.scoreBoardId);
            // Coin icons are recomputed because each theme has its own coin set. In team mode each
            // board takes the coin of its team's first player, as setupScoreboards does.
            if (players != null && !players.isEmpty()) {
                if (playerGrouping == PlayerGrouping.INDIVIDUAL) {
                    scoreboardView1.setPlayerCoinIcon(getCoinResId(players.get(0).getCoinToGet()));
                    scoreboardView2.setPlayerCoinIcon(getCoinResId(players.get(1).getCoinToGet()));
                } else {
                    // Finds the first player attached to each team board, the same player
                    // setupScoreboards used for the icon; get() throws if no player is attached to
                    // that board.
                    scoreboardView1.setPlayerCoinIcon(getCoinResId(players.stream().filter(p -> p.getScoreBoard() == scoreboard1).findFirst().get().getCoinToGet()));
                    scoreboardView2.setPlayerCoinIcon(getCoinResId(players.stream().filter(p -> p.getScoreBoard() == scoreboard2).findFirst().get().getCoinToGet()));
                }
                // Redraws the coins already collected so they use the new theme's coin images.
                scoreboardView1.updateCoins(scoreboard1.getCoins());
                scoreboardView2.updateCoins(scoreboard2.getCoins());
            }
        }
        // Repaints the whole board so the new theme shows at once rather than on the next move.
        CarromGraphics.instance.paintAll();
    }

    private void showRestartDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.confirm_dialog, null);
        TextView title = view.findViewById(R.id.dialog_title);
        TextView message = view.findViewById(R.id.dialog_message);
        View btnPositive = view.findViewById(R.id.btn_positive);
        View btnNeutral = view.findViewById(R.id.btn_neutral);
        View btnNegative = view.findViewById(R.id.btn_negative);

        title.setText("RESTART GAME");
        message.setText("Are you sure you want to restart the current game ?");
        ((MaterialButton) btnPositive).setText("RESTART");
        btnNeutral.setVisibility(View.GONE);
        ((MaterialButton) btnNegative).setText("CANCEL");

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Restart may first show an interstitial if timeToShowAd allows it, then stops and starts
        // a new game in the FSM, clears both scores and refills the powder to 5.
        btnPositive.setOnClickListener(v -> {
            if (GlobalConfig.instance.timeToShowAd()) {
                interstitialAdHelper.showAd(this);
            }
            FSM.instance.stopGame();
            FSM.instance.newGame();
            if (scoreboard1 != null) scoreboard1.reset();
            if (scoreboard2 != null) scoreboard2.reset();
            powderLevel = 5;
            updatePowderUI();
            dialog.dismiss();
        });
        btnNegative.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void showMenuDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.confirm_dialog, null);
        TextView title = view.findViewById(R.id.dialog_title);
        TextView message = view.findViewById(R.id.dialog_message);
        View btnPositive = view.findViewById(R.id.btn_positive);
        View btnNeutral = view.findViewById(R.id.btn_neutral);
        View btnNegative = view.findViewById(R.id.btn_negative);

        title.setText("SELECT MENU");
        message.setText("Please select below.");
        ((MaterialButton) btnPositive).setText("MAIN MENU");
        ((MaterialButton) btnNeutral).setText("EXIT GAME");
        ((MaterialButton) btnNegative).setText("CANCEL");

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The game is paused as soon as the menu opens. Main Menu finishes this activity and Exit
        // finishes every activity of the task; only Cancel or cancelling the dialog resumes play.
        FSM.instance.pauseGame();
        btnPositive.setOnClickListener(v -> {
            if (GlobalConfig.instance.timeToShowAd()) {
                interstitialAdHelper.showAd(this);
            }
            this.finish();
            dialog.dismiss();
        });
        btnNeutral.setOnClickListener(v -> {
            finishAffinity();
            dialog.dismiss();
        });
        btnNegative.setOnClickListener(v -> {
            FSM.instance.resumeGame();
            dialog.dismiss();
        });
        // The cancel listener covers back and outside touches; a dismiss from a button does not
        // trigger it, so Cancel resumes the game itself.
        dialog.setOnCancelListener(cancelledDialog -> FSM.instance.resumeGame());
        dialog.show();
    }

    /**
     * With no powder left a tap offers a rewarded ad instead; otherwise one unit is spent and
     * VelocityHandler is told powder was added.
     */
    private void handlePowderClick() {
        if (powderLevel <= 0) {
            showPowderAdDialog();
        } else {
            powderLevel--;
            updatePowderUI();
            VelocityHandler.instance.addPowder();
            showPowderAnimation();
        }
    }

    /**
     * Shows the powder effect over the board and plays it from the start on each tap.
     */
    private void showPowderAnimation() {
        if (powderAnimationView != null) {
            powderAnimationView.setVisibility(View.VISIBLE);
            powderAnimationView.playAnimation();
            // The listener of an earlier tap is dropped; this one hides the view once the run
            // reaches its end.
            powderAnimationView.removeAllUpdateListeners();
            powderAnimationView.addAnimatorUpdateListener(animation -> {
                if (animation.getAnimatedFraction() >= 1f) {
                    powderAnimationView.setVisibility(View.GONE);
                }
            });
        }
    }

    private void updatePowderUI() {
        ImageButton powderButton = findViewById(R.id.powder_button);
        if (powderButton != null && powderSprite != null) {
            // With a 600 px wide sprite each frame is 100 px, so level 3 crops from x = 300; a
            // level outside 0..5 would make createBitmap throw.
            int spriteWidth = powderSprite.getWidth() / 6;
            int spriteHeight = powderSprite.getHeight();
            // The sprite holds six frames; the frame index equals the powder level
            Bitmap currentBitmap = Bitmap.createBitmap(powderSprite, powderLevel * spriteWidth, 0, spriteWidth, spriteHeight);
            powderButton.setImageBitmap(currentBitmap);
            // Dim the button if powder is depleted to indicate it needs a refill/ad
            powderButton.setAlpha(powderLevel > 0 ? 1.0f : 0.6f);
        }
    }

    private void showPowderAdDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.confirm_dialog, null);
        TextView title = view.findViewById(R.id.dialog_title);
        TextView message = view.findViewById(R.id.dialog_message);
        View btnPositive = view.findViewById(R.id.btn_positive);
        View btnNegative = view.findViewById(R.id.btn_negative);

        title.setText("REFILL POWDER");
        message.setText("Watch a short video to refill your carrom powder and keep the game smooth.");
        ((MaterialButton) btnPositive).setText("WATCH AD");
        ((MaterialButton) btnNegative).setText("SKIP");

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        btnPositive.setOnClickListener(v -> {
            // The refill does not happen here; RewardedAdHelper reports it later through
            // onPowderRefilled.
            RewardedAdHelper.instance.displayAd();
            dialog.dismiss();
        });
        btnNegative.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onPowderRefilled() {
        // Called by RewardedAdHelper once the ad's reward is earned; the counter returns to full
        // and the button is redrawn and no longer dimmed.
        powderLevel = 5;
        updatePowderUI();
    }

    @Override
    public void onScoreChanged(ScoreBoard scoreBoard) {
        // Both the score and the collected coins of the changed board are redrawn on the UI
        // thread.
        runOnUiThread(() -> {
            if (scoreboard2 == scoreBoard) {
                scoreboardView2.updateScore(scoreBoard.getTotalScore());
                scoreboardView2.updateCoins(scoreBoard.getCoins());
            } else {
                scoreboardView1.updateScore(scoreBoard.getTotalScore());
                scoreboardView1.updateCoins(scoreBoard.getCoins());
            }
        });
    }

    @Override
    public void onCoinPocketed(Coin coin, float x, float y, ScoreBoard scoreboard) {
        // Comes from the game thread; the coin flies to the view of the board that received it.
        runOnUiThread(() -> animateCoinToScoreboard(x, y,
                (scoreboard2 == scoreboard ? scoreboardView2 : scoreboardView1).getView()));
    }

    /**
     * startX and startY are relative to the game_screen view. If that view sits at screen (0, 200)
     * and the coin is at (150, 300), the flight starts at screen (150, 500).
     */
    private void animateCoinToScoreboard(float startX, float startY, View targetView) {
        // Convert relative coordinates to absolute screen coordinates
        View gameScreenView = findViewById(R.id.game_screen);
        int[] gameLocation = new int[2];
        gameScreenView.getLocationOnScreen(gameLocation);

        float screenStartX = gameLocation[0] + startX;
        float screenStartY = gameLocation[1] + startY;

        // Get target view's absolute coordinates (the coin icon in scoreboard)
        int[] targetLocation = new int[2];
        targetView.getLocationOnScreen(targetLocation);

        // The flight ends at the centre of the target scoreboard view.
        float endX = targetLocation[0] + targetView.getWidth() / 2f;
        float endY = targetLocation[1] + targetView.getHeight() / 2f;

        // Start animation
        flightAnimationView.setVisibility(View.VISIBLE);

        // Position the view center where the coin was
        flightAnimationView.setX(screenStartX - flightAnimationView.getWidth() / 2f);
        flightAnimationView.setY(screenStartY - flightAnimationView.getHeight() / 2f);

        flightAnimationView.playAnimation();

        // The view moves for 800 ms while the Lottie animation plays; the end action hides it and
        // stops the animation so the next pocket starts from a hidden view.
        flightAnimationView.animate()
                .x(endX - flightAnimationView.getWidth() / 2f)
                .y(endY - flightAnimationView.getHeight() / 2f)
                .setDuration(800)
                .withEndAction(() -> {
                    flightAnimationView.setVisibility(View.GONE);
                    flightAnimationView.cancelAnimation();
                })
                .start();
    }

    @Override
    public void onPlayerTurnChanged(Player newPlayer) {
        // In individual mode the first player maps to scoreboardView1 and -1 clears the other
        // view's highlight. In team mode BOTTOM is icon 0 and TOP icon 1 on view 1, RIGHT is icon
        // 0 and LEFT icon 1 on view 2, and the other team's view is cleared.
        runOnUiThread(() -> {
            int turnIconIndex;
            int otherIconIndex;
            if (GlobalConfig.instance.getPlayerGrouping() == PlayerGrouping.INDIVIDUAL) {
                if (newPlayer == players.get(0)) {
                    turnIconIndex = 0;
                    otherIconIndex = 1;
                } else {
                    turnIconIndex = 1;
                    otherIconIndex = 0;
                }
                scoreboardView1.highlightPlayerTypeIcon(turnIconIndex == 0 ? 0 : -1);
                scoreboardView2.highlightPlayerTypeIcon(otherIconIndex == 0 ? 0 : -1);
            } else {
                if (newPlayer.getPlayerPosition() == PlayerPosition.TOP || newPlayer.getPlayerPosition() == PlayerPosition.BOTTOM) {
                    turnIconIndex = newPlayer.getPlayerPosition() == PlayerPosition.BOTTOM ? 0 : 1;
                    scoreboardView1.highlightPlayerTypeIcon(turnIconIndex);
                    scoreboardView2.highlightPlayerTypeIcon(-1);
                } else {
                    turnIconIndex = newPlayer.getPlayerPosition() == PlayerPosition.RIGHT ? 0 : 1;
                    scoreboardView2.highlightPlayerTypeIcon(turnIconIndex);
                    scoreboardView1.highlightPlayerTypeIcon(-1);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // The FSM is paused whenever the activity leaves the foreground; onResume below makes no
        // matching call to resume it.
        FSM.instance.pauseGame();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Each sprite is recycled only if it has not been already, since a recycled bitmap cannot
        // be used again.
        if (powderSprite != null && !powderSprite.isRecycled()) {
            powderSprite.recycle();
        }
        if (volumeSprite != null && !volumeSprite.isRecycled()) {
            volumeSprite.recycle();
        }
        // Frees the sound resources that onCreate set up through init.
        SoundManager.instance.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not call the superclass, so the activity only closes through this dialog. Exit
        // finishes the whole task, Main Menu may show an interstitial before finishing this
        // activity, and Keep Playing only closes the dialog; the game is not paused while this
        // dialog is open.
        View view = LayoutInflater.from(this).inflate(R.layout.confirm_dialog, null);
        TextView title = view.findViewById(R.id.dialog_title);
        TextView message = view.findViewById(R.id.dialog_message);
        View btnPositive = view.findViewById(R.id.btn_positive);
        View btnNeutral = view.findViewById(R.id.btn_neutral);
        View btnNegative = view.findViewById(R.id.btn_negative);

        title.setText("LEAVE GAME");
        message.setText("Are you sure you want to leave the game?");
        ((MaterialButton) btnPositive).setText("EXIT GAME");
        ((MaterialButton) btnNeutral).setText("MAIN MENU");
        ((MaterialButton) btnNegative).setText("KEEP PLAYING");

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        btnPositive.setOnClickListener(v -> {
            finishAffinity();
            dialog.dismiss();
        });
        btnNeutral.setOnClickListener(v -> {
            if (GlobalConfig.instance.timeToShowAd()) {
                interstitialAdHelper.showAd(this);
            }
            finish();
            dialog.dismiss();
        });
        btnNegative.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
