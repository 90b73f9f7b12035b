/*
 * A scrollable white panel showing one help topic. The constructor stacks an empty spacer line
 * above a red text block built from the string array that menuItem.resId names. Every entry is
 * appended to a single TextView with nothing inserted between entries, so any line breaks must
 * already be in the strings.
 */
package com.game.carrom.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.game.carrom.domain.MenuItem;

public class HelpMenuDialog extends ScrollView {

    public HelpMenuDialog(final Context context, final MenuItem menuItem) {
        super(context);

        setVerticalFadingEdgeEnabled(false);
        setVerticalScrollBarEnabled(true);
        setHorizontalFadingEdgeEnabled(false);
        setHorizontalScrollBarEnabled(true);
        setScrollbarFadingEnabled(false);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setPadding(10, 10, 10, 10);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setScrollContainer(true);
        linearLayout.setBackgroundColor(Color.WHITE);

        addBlankViewToLayout(linearLayout);
        addViewToLayout(linearLayout, menuItem.resId);

        addView(linearLayout);
    }

    private void addBlankViewToLayout(LinearLayout linearLayout) {
        TextView textView = new TextView(getContext());
        textView.append("");
        linearLayout.addView(textView);
    }

    private void addViewToLayout(LinearLayout layout, int resId) {
        String[] messages = getResources().getStringArray(resId);
        TextView textView = new TextView(getContext());
        // Adds one pixel of extra spacing between lines and keeps the spacing multiplier at 1.
        textView.setLineSpacing(1, 1);
        textView.setTextSize(18);
        textView.setTextColor(Color.RED);
        for (String message : messages) {
            textView.append(message);
        }
        layout.addView(textView);
    }
}
