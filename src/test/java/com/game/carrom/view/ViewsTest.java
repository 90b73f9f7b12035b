/*
 * Builds the help and settings dialogs on the application context and reads their content by child
 * position. The tests therefore depend on the order in which each dialog adds its views.
 */
package com.game.carrom.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.game.carrom.domain.MenuItem;
import com.game.carrom.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void helpMenuShowsTheItemsText() {
        // The dialog's first child holds the content, and its second child is the text view.
        LinearLayout content = (LinearLayout) new HelpMenuDialog(context, MenuItem.ABOUT).getChildAt(0);

        String[] lines = context.getResources().getStringArray(R.array.about);
        // The about lines are shown joined with no separator.
        assertEquals(String.join("", lines), ((TextView) content.getChildAt(1)).getText().toString());
    }

    @Test
    public void settingDialogShowsAndReadsBackNamesAndTypes() {
        // Two players are set up with names and types, and the getters read back what the form now
        // holds.
        SettingDialog dialog = new SettingDialog(context, 2, new String[]{"Asha", "Ravi"}, new String[]{"AUTO", "MANUAL"});
        assertArrayEquals(new String[]{"Asha", "Ravi"}, dialog.getNames());
        assertArrayEquals(new String[]{"AUTO", "MANUAL"}, dialog.getPlayerTypes());

        LinearLayout form = (LinearLayout) dialog.getChildAt(0);
        // The table is the form's third child; its second row belongs to the second player, and
        // the row's first cell is the name field.
        TableRow secondPlayer = (TableRow) ((TableLayout) form.getChildAt(2)).getChildAt(1);
        ((EditText) secondPlayer.getChildAt(0)).setText("");
        // Clearing the field shows up as an empty name, so names are read from the fields rather
        // than from the array passed in.
        assertArrayEquals(new String[]{"Asha", ""}, dialog.getNames());
    }
}
