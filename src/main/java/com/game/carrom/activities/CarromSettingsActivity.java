/*
 * Lets the user set up a carrom match (board shape, theme, solo or team play, and a name and human
 * or AI type for up to four player slots), then starts GameActivity with those choices. Each slot
 * keeps its state in its own views: the enabled flag of its name layout says whether it plays, and
 * boolean tags on its human and ai buttons record its type. Checking a game type calls solo or
 * team, which enable slots, reset their types and redraw position indicators cut from one shared
 * sprite. play reads these views back into PlayerTO objects, each with a board position, and sends
 * them with the theme, board type and grouping as intent extras.
 */
package com.game.carrom.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.game.carrom.domain.MenuItem;
import com.game.carrom.domain.PlayerGrouping;
import com.game.carrom.domain.PlayerPosition;
import com.game.carrom.domain.PlayerTO;
import com.game.carrom.domain.PlayerType;
import com.game.carrom.main.R;
import com.game.carrom.view.BoardType;
import com.game.carrom.view.Theme;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public class CarromSettingsActivity extends AppCompatActivity {

    private MaterialButtonToggleGroup boardType;
    private MaterialButtonToggleGroup themes;
    private MaterialButtonToggleGroup gameType;
    private View player1, player2, player3, player4;
    private View player1Container, player2Container, player3Container, player4Container;
    /**
     * Decoded once in onCreate, cropped into indicator frames by setFrame, and recycled in
     * onDestroy.
     */
    private Bitmap positionSprite;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carrom_settings);

        View root = findViewById(R.id.settings_root_layout);
        if (root != null) {
            // Pads the root by the system bar insets so content is not drawn under the bars; the
            // insets are returned, not consumed, so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
        }

        positionSprite = BitmapFactory.decodeResource(getResources(), R.drawable.player_position);

        boardType = findViewById(R.id.boardType);
        themes = findViewById(R.id.themes);

        gameType = findViewById(R.id.gameType);
        player1 = findViewById(R.id.player1);
        player2 = findViewById(R.id.player2);
        player3 = findViewById(R.id.player3);
        player4 = findViewById(R.id.player4);

        player1Container = findViewById(R.id.player1_container);
        player2Container = findViewById(R.id.player2_container);
        player3Container = findViewById(R.id.player3_container);
        player4Container = findViewById(R.id.player4_container);

        findViewById(R.id.playButton).setOnClickListener(v -> play());
        findViewById(R.id.rules).setOnClickListener(v -> showListDialog(MenuItem.RULES));
        findViewById(R.id.about).setOnClickListener(v -> showListDialog(MenuItem.ABOUT));

        // Only the newly checked button acts; the uncheck event fired for the previous button is
        // ignored.
        gameType.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if (isChecked) {
                if (checkedId == R.id.solo) solo();
                else if (checkedId == R.id.team) team();
            }
        });

        // initPlayer only wires listeners and default names; the player types and tags are set by
        // the solo call that follows.
        initPlayer(player1, "Player 1");
        initPlayer(player2, "Player 2");
        initPlayer(player3, "Player 3");
        initPlayer(player4, "Player 4");

        // Sets the starting layout directly. It also gives every slot its type tags, which play
        // relies on when it casts the ai tag to Boolean.
        solo();
    }

    private void showListDialog(MenuItem menuItem) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.list_dialog_layout, null);
        TextView title = dialogView.findViewById(R.id.dialog_title);
        TextView content = dialogView.findViewById(R.id.dialog_content);
        View okButton = dialogView.findViewById(R.id.dialog_ok_button);

        // Items are joined one per line, and trim drops the trailing newline added after the last
        // item.
        title.setText(menuItem.title.toUpperCase());

        String[] items = getResources().getStringArray(menuItem.resId);
        StringBuilder builder = new StringBuilder();
        for (String item : items) {
            builder.append(item).append("\n");
        }
        content.setText(builder.toString().trim());

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();

        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        // The listener is attached after create because the lambda needs the dialog it dismisses.
        okButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void initPlayer(View container, String defaultName) {
        AppCompatImageButton human = container.findViewById(R.id.human);
        AppCompatImageButton ai = container.findViewById(R.id.ai);
        TextInputEditText nameInput = container.findViewById(R.id.name);

        if (nameInput != null) nameInput.setText(defaultName);

        human.setOnClickListener(v -> setPlayerType(container, PlayerType.MANUAL));
        ai.setOnClickListener(v -> setPlayerType(container, PlayerType.AI_BOT));
    }

    /**
     * Two-player setup: slots 1 and 2 play, as human and AI by default; slots 3 and 4 are disabled
     * and their types cleared.
     */
    private void solo() {
        setPlayerEnabled(player1, true, PlayerType.MANUAL);
        setPlayerEnabled(player2, true, PlayerType.AI_BOT);
        setPlayerEnabled(player3, false, null);
        setPlayerEnabled(player4, false, null);
        player1Container.setActivated(true);
        player2Container.setActivated(true);
        player3Container.setActivated(false);
        player4Container.setActivated(false);
        updatePositionIndicators(PlayerGrouping.INDIVIDUAL);
    }

    /**
     * Four-player setup: every slot is enabled, with human and AI types alternating from slot 1.
     */
    private void team() {
        setPlayerEnabled(player1, true, PlayerType.MANUAL);
        setPlayerEnabled(player2, true, PlayerType.AI_BOT);
        setPlayerEnabled(player3, true, PlayerType.MANUAL);
        setPlayerEnabled(player4, true, PlayerType.AI_BOT);
        player1Container.setActivated(true);
        player2Container.setActivated(true);
        player3Container.setActivated(true);
        player4Container.setActivated(true);
        updatePositionIndicators(PlayerGrouping.TEAM);
    }

    private void updatePositionIndicators(PlayerGrouping grouping) {
        if (positionSprite == null) return;

        // The sprite holds five equally wide frames side by side
        int w = positionSprite.getWidth() / 5;
        int h = positionSprite.getHeight();

        // Solo uses frames 0 and 2 for its two players; team uses frames 0 to 3 in slot order.
        // Slots 3 and 4 keep whatever frame they already had in solo.
        if (grouping == PlayerGrouping.INDIVIDUAL) {
            setFrame(player1, 0, w, h);
            setFrame(player2, 2, w, h);
        } else {
            setFrame(player1, 0, w, h);
            setFrame(player2, 1, w, h);
            setFrame(player3, 2, w, h);
            setFrame(player4, 3, w, h);
        }
    }

    private void setFrame(View container, int index, int w, int h) {
        ImageView iv = container.findViewById(R.id.player_position_indicator);
        if (iv != null) {
            iv.setImageBitmap(Bitmap.createBitmap(positionSprite, index * w, 0, w, h));
        }
    }

    /**
     * A disabled slot gets a null type, so neither button is selected and both tags are false.
     */
    private void setPlayerEnabled(View container, boolean enabled, PlayerType defaultType) {
        container.findViewById(R.id.name_layout).setEnabled(enabled);
        container.findViewById(R.id.human).setEnabled(enabled);
        container.findViewById(R.id.ai).setEnabled(enabled);
        setPlayerType(container, enabled ? defaultType : null);
    }

    /**
     * The same condition drives both the selected look and a tag keyed by the button's own id; the
     * tag is what addPlayer reads back.
     */
    private void setPlayerType(View container, PlayerType playerType) {
        AppCompatImageButton human = container.findViewById(R.id.human);
        AppCompatImageButton ai = container.findViewById(R.id.ai);

        human.setSelected(playerType == PlayerType.MANUAL);
        ai.setSelected(playerType == PlayerType.AI_BOT);

        human.setTag(R.id.human, playerType == PlayerType.MANUAL);
        ai.setTag(R.id.ai, playerType == PlayerType.AI_BOT);
    }

    public void play() {
        ArrayList<PlayerTO> players = new ArrayList<>();
        // Both branches seat slot 1 at the bottom. In team play the slots go round the board
        // bottom, right, top, left; in solo play slot 2 sits at the top, opposite slot 1.
        if (getSelectedGameType() == PlayerGrouping.TEAM) {
            if (isPlayerEnabled(player1))
                addPlayer(players, player1, PlayerPosition.BOTTOM);
            if (isPlayerEnabled(player2))
                addPlayer(players, player2, PlayerPosition.RIGHT);
            if (isPlayerEnabled(player3))
                addPlayer(players, player3, PlayerPosition.TOP);
            if (isPlayerEnabled(player4))
                addPlayer(players, player4, PlayerPosition.LEFT);
        } else {
            if (isPlayerEnabled(player1))
                addPlayer(players, player1, PlayerPosition.BOTTOM);
            if (isPlayerEnabled(player2))
                addPlayer(players, player2, PlayerPosition.TOP);
            if (isPlayerEnabled(player3))
                addPlayer(players, player3, PlayerPosition.LEFT);
            if (isPlayerEnabled(player4))
                addPlayer(players, player4, PlayerPosition.RIGHT);
        }

        Intent intent = new Intent(this, GameActivity.class);
        intent.putParcelableArrayListExtra("players", players);
        intent.putExtra("theme", getSelectedTheme());
        intent.putExtra("boardType", getSelectedBoardType());
        // The grouping is sent as the enum name under a key read from a string resource, while the
        // other extras use fixed keys.
        intent.putExtra(getResources().getString(R.string.player_grouping), getSelectedGameType().name());
        startActivity(intent);
    }

    private boolean isPlayerEnabled(View container) {
        // The name layout's enabled flag is the only record of whether a slot takes part.
        return container.findViewById(R.id.name_layout).isEnabled();
    }

    private void addPlayer(ArrayList<PlayerTO> players, View container, PlayerPosition position) {
        String name = ((TextInputEditText) container.findViewById(R.id.name)).getText().toString();
        // A blank name falls back to a number based on players added so far; e.g. a blank second
        // name in solo, after slot 1 was added, becomes "Player 2".
        if (name.trim().isEmpty()) {
            name = "Player " + (players.size() + 1);
        }
        // The tag is a Boolean set by setPlayerType; true on ai means AI_BOT, and anything else
        // means MANUAL.
        PlayerType type = ((Boolean) container.findViewById(R.id.ai).getTag(R.id.ai)) ? PlayerType.AI_BOT : PlayerType.MANUAL;
        players.add(new PlayerTO(position, type, name));
    }

    private Theme getSelectedTheme() {
        // The theme depends on both toggle groups. Any id other than classic or dark, including no
        // checked button, falls back to the classic variant for the current board shape.
        int themeId = themes.getCheckedButtonId();
        boolean circular = getSelectedBoardType() == BoardType.CIRCULAR;

        if (themeId == R.id.classic) return circular ? Theme.CIRCULAR_CLASSIC : Theme.RECT_CLASSIC;
        if (themeId == R.id.dark) return circular ? Theme.CIRCULAR_DARK : Theme.RECT_DARK;
        return circular ? Theme.CIRCULAR_CLASSIC : Theme.RECT_CLASSIC;
    }

    private BoardType getSelectedBoardType() {
        int id = boardType.getCheckedButtonId();
        // Anything other than the circular button, including no selection, counts as rectangular.
        return id == R.id.circular ? BoardType.CIRCULAR : BoardType.RECTANGULAR;
    }

    private PlayerGrouping getSelectedGameType() {
        // The grouping is read from the checked button, not stored; with nothing checked it is
        // INDIVIDUAL.
        return gameType.getCheckedButtonId() == R.id.team ? PlayerGrouping.TEAM : PlayerGrouping.INDIVIDUAL;
    }

    @Override
    protected void onDestroy() {
        // The isRecycled check means a sprite that has already been recycled is not recycled
        // again.
        if (positionSprite != null && !positionSprite.isRecycled())
            positionSprite.recycle();
        super.onDestroy();
    }
}
