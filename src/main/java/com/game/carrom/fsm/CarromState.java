package com.game.carrom.fsm;

import android.view.MotionEvent;

/**
 * The basic interface of CarromState used throughout the game.
 */

public interface CarromState {
	CarromState handle() throws InterruptedException;
	
	void pause();
	boolean isPaused();
    void resume();
    /**
     * Called for every state when a new game starts.
     */
    void reset(); // State reset
	
    // Event methods for user interaction
    void onPressedEvent(MotionEvent event);
    void onDraggedEvent(MotionEvent event);
    void onReleasedEvent(MotionEvent event);
}
