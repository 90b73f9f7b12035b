/*
 * A transparent SurfaceView drawn above the window. Its constructor hands the shared singletons
 * this context and holder, and it starts the game once the surface first reports its size.
 * surfaceChanged runs setup only while surfaceReady is false: it sizes and builds the board,
 * prepares graphics and the activity, and then starts a new game or resumes the current FSM state.
 * surfaceDestroyed clears the flag and stops the game, so the next surfaceChanged repeats the full
 * setup.
 */
package com.game.carrom.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.game.carrom.activities.GameActivity;
import com.game.carrom.domain.PlayBoard;
import com.game.carrom.fsm.FSM;
import com.game.carrom.repo.BoardDimension;
import com.game.carrom.util.ImageCache;
import com.game.carrom.util.XMLResourceParser;

public class GameScreen extends SurfaceView implements SurfaceHolder.Callback {

    private boolean surfaceReady = false;

    public GameScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the surface on top and a transparent pixel format, whatever lies behind it shows
        // through wherever nothing is drawn.
        setZOrderOnTop(true);
        SurfaceHolder surfaceHolder = getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.addCallback(this);

        XMLResourceParser.instance.initialize(context);
        ImageCache.instance.setContext(context);
        CarromGraphics.instance.setSurfaceHolder(getHolder());

        // Set touch event listener
        setOnTouchListener(new TouchEventHandler(context));
        setFocusable(true);
        setKeepScreenOn(true);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Surface is created but dimensions are not yet known
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (!surfaceReady) {
            BoardDimension.instance.setSize(width, height);
            PlayBoard.init();
            CarromGraphics.instance.initGraphics(width, height);

            // Initialize the game activity before starting the FSM
            if (getContext() instanceof GameActivity) {
                GameActivity gameActivity = (GameActivity) getContext();
                gameActivity.initializeGame();
            }

            surfaceReady = true;

            // Start or Resume the game
            if (FSM.instance.getCurrentState() == null) {
                FSM.instance.newGame(); // Start new game if no state exists
            } else {
                FSM.instance.resumeGame(); // Resume existing game
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        FSM.instance.stopGame(); // Stop game when surface is destroyed
    }
}
