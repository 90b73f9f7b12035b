/*
 * Singleton that renders frames onto the game's SurfaceHolder. Each public paint method wraps its
 * drawing in a DrawingTask and hands it to doDrawing, which locks the canvas, clears it to
 * transparent, runs the task while holding the holder's monitor, and posts the frame.
 * setSurfaceHolder must be called first, or every paint call returns without drawing.
 */
package com.game.carrom.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;

import com.game.carrom.domain.Hitter;
import com.game.carrom.domain.PlayBoard;
import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.GlobalConfig;

public class CarromGraphics extends CarromBase {

    public static final CarromGraphics instance = new CarromGraphics();

    private Paint paint;
    private SurfaceHolder surfaceHolder;

    private int width, height;

    private CarromGraphics() {
        //Do nothing
    }

    public void initGraphics(int wide, int high) {
        this.width = wide;
        this.height = high;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(5f);
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    /**
     * lockCanvas can return null when the surface is not available, so that frame is skipped. The
     * finally block posts only a canvas that was actually locked, so an exception inside the task
     * still releases the surface.
     */
    private void doDrawing(final DrawingTask task) {
        if (surfaceHolder == null) {
            return;
        }

        Canvas canvas = null;
        try {
            canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                synchronized (surfaceHolder) {
                    //Clear the screen by making bg transparent
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    task.draw(canvas);
                }
            }
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public void paintAll() {
        DrawingTask task = new DrawingTask() {
            @Override
            public void draw(Canvas canvas) {
                PlayBoard.instance.drawBoardAndCoins(canvas);
                if (GlobalConfig.instance.isShowHitter()) {
                    Hitter.instance.draw(canvas);
                }
            }
        };
        doDrawing(task);
    }

    public void paintPlayboard() {
        paintAll();
    }

    /**
     * Shows the board with the status text on top, blocks the calling thread for two seconds, and
     * then repaints without the text, so the message clears itself. An interrupt cuts the pause
     * short.
     */
    public void display() {
        DrawingTask task = new DrawingTask() {
            @Override
            public void draw(Canvas canvas) {
                PlayBoard.instance.drawBoardAndCoins(canvas);
                DisplayableStatus.instance.draw(canvas);
            }
        };
        doDrawing(task);
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            //do nothing
        }
        paintPlayboard();
    }

    /**
     * Draws only the status text on the cleared, transparent surface. It stays there until some
     * later paint replaces it.
     */
    public void displayAndWait() {
        DrawingTask task = new DrawingTask() {
            @Override
            public void draw(Canvas canvas) {
                DisplayableStatus.instance.draw(canvas);
            }
        };
        doDrawing(task);
    }

    public void updateTheme() {
    }

    private interface DrawingTask {
        void draw(Canvas canvas);
    }
}
