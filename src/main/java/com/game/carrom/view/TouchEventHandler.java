/*
 * Forwards touches on a view to the state FSM.instance currently holds, mapping press, release and
 * drag to that state's handlers, then asks the view to redraw.
 */
package com.game.carrom.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.game.carrom.fsm.CarromState;
import com.game.carrom.fsm.FSM;

public class TouchEventHandler implements View.OnTouchListener {
    Context context;

    public TouchEventHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CarromState currentState = FSM.instance.getCurrentState();

        if (currentState != null) {
            // Actions other than down, up and move, such as ACTION_CANCEL, match no case and are
            // ignored.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    currentState.onPressedEvent(event);
                    break;
                case MotionEvent.ACTION_UP:
                    currentState.onReleasedEvent(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    currentState.onDraggedEvent(event);
                    break;

            }
        }
        // Runs even when there is no current state, so every touch triggers a redraw.
        v.invalidate();
        // Returning true consumes the event, which keeps move and up events coming to this
        // listener after a down.
        return true;
    }
}
