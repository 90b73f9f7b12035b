/*
 * Builds a scrollable white form with a header row and one table per player, each table holding a
 * title row and a row with an editable name field beside a player-type spinner. The constructor
 * allocates the editTexts and spinners arrays and then fills them through createPlayerLayout and
 * createOptionTag, with player number n stored at index n - 1. getNames and getPlayerTypes later
 * read those same arrays back in player order. humanPlayers and playerTypes must each have at
 * least playerCount entries.
 */
package com.game.carrom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.game.carrom.main.R;

public class SettingDialog extends ScrollView {

    private EditText editTexts[];
    private Spinner[] spinners;

    public SettingDialog(Context context, int playerCount, String[] humanPlayers, String[] playerTypes) {
        super(context);

        // Fading is turned off so the scroll bars stay visible instead of fading out after
        // scrolling stops.
        setVerticalFadingEdgeEnabled(false);
        setVerticalScrollBarEnabled(true);
        setHorizontalFadingEdgeEnabled(false);
        setHorizontalScrollBarEnabled(true);
        setScrollbarFadingEnabled(false);

        // Create Layouts
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(10, 10, 10, 10);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setScrollContainer(true);
        layout.setBackgroundColor(Color.WHITE);

        // Add Name Layout
        layout.addView(this.createNameLayout());

        // Both arrays must exist before the player loop, because createOptionTag writes into them;
        // the header row built above does not touch them.
        editTexts = new EditText[playerCount];
        spinners = new Spinner[playerCount];

        // Loop through players
        for (int i = 0; i < playerCount; i++) {
            // Player numbers start at 1 and createOptionTag subtracts one, so with playerCount 2
            // the loop fills slots 0 and 1 from humanPlayers[0..1] and playerTypes[0..1].
            layout.addView(this.createPlayerLayout(i + 1, humanPlayers[i], playerTypes[i]));
        }

        this.addView(layout);
    }

    private TableLayout createNameLayout() {
        TableLayout tableLayout = new TableLayout(this.getContext());
        this.setLayoutParams(tableLayout);
        tableLayout.addView(this.createNameTag());

        return tableLayout;
    }

    private TableLayout createPlayerLayout(int player, String humanPlayer, String playerType) {
        TableLayout tableLayout = new TableLayout(this.getContext());
        this.setLayoutParams(tableLayout);
        tableLayout.addView(this.createTitleTag("Player: " + player));
        tableLayout.addView(this.createOptionTag(player, humanPlayer, playerType));

        return tableLayout;
    }

    /**
     * This private overload takes a TableLayout, so the calls in the create methods resolve here
     * and configure the new table, not this ScrollView's own layout params.
     */
    private void setLayoutParams(TableLayout tableLayout) {
        tableLayout.setColumnStretchable(0, true);
        tableLayout.setColumnStretchable(2, true);
        tableLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private TableRow createTitleTag(String title) {
        return this.createRow(this.createTextView(title));
    }

    private TableRow createNameTag() {
        return this.createRow(this.createTextView("Enter Name"), this.createTextView("Select Type"));
    }

    private TextView createTextView(String msg) {
        TextView tv = new TextView(this.getContext());
        tv.setText(msg);
        tv.setTextColor(Color.RED);
        tv.setTypeface(null, Typeface.BOLD_ITALIC);

        return tv;
    }

    private Spinner createSpinner(int id) {
        Spinner spn = new Spinner(this.getContext());
        // Spinner items are loaded from the string-array resource with the given id, using the
        // platform's simple item and dropdown layouts.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.getContext(), id, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn.setAdapter(adapter);
        return spn;
    }

    /**
     * Only valid for player values 1 to playerCount, and only after the constructor has allocated
     * the arrays; it replaces whatever view was stored in that slot.
     */
    public TableRow createOptionTag(int player, String humanPlayer, String playerType) {
        editTexts[player - 1] = new EditText(this.getContext());
        editTexts[player - 1].setText(humanPlayer);
        spinners[player - 1] = this.createSpinner(R.array.playerType);
        // Only an exact "AUTO" selects index 1; any other text, including "auto", selects index 0,
        // and a null playerType throws.
        spinners[player - 1].setSelection(playerType.equals("AUTO") ? 1 : 0);

        return this.createRow(editTexts[player - 1], spinners[player - 1]);
    }

    private TableRow createRow(View view1) {
        TableRow row = new TableRow(this.getContext());
        row.addView(view1);
        return row;
    }

    private TableRow createRow(View view1, View view2) {
        TableRow row = new TableRow(this.getContext());
        row.addView(view1);
        row.addView(view2);
        return row;
    }

    public String[] getNames() {
        String[] humanPlayers = new String[this.editTexts.length];
        for (int i = 0; i < this.editTexts.length; i++) {
            // Reads the field's current contents, so any edits made after construction are
            // returned.
            humanPlayers[i] = this.editTexts[i].getEditableText().toString();
        }
        return humanPlayers;
    }

    public String[] getPlayerTypes() {
        String[] playerTypes = new String[this.spinners.length];

        for (int i = 0; i < this.spinners.length; i++) {
            // The cast assumes the selected CharSequence item is a String; each entry reflects the
            // spinner's current selection, not the value passed in.
            playerTypes[i] = (String) this.spinners[i].getSelectedItem();
        }

        return playerTypes;
    }
}
