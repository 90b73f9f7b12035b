package com.game.carrom.fsm;

import com.game.carrom.repo.GlobalConfig;
import com.game.carrom.repo.PhysicsEngineConstants;
import com.game.carrom.view.BoardType;

/**
 * The game's main finite-state-machine(FSM) implemented as a Singleton.
 * It runs the states in a separate thread and manages game flow.
 */
public class FSM {
    public static final FSM instance = new FSM();

    private GameThread gameThread = null; // Game thread instance
    private CarromState currentState = null; // Current state of the FSM
    private volatile boolean running = true; // Loop control of the game thread
    private volatile boolean paused = false; // Pause/resume control
    
    

    // Private constructor to enforce Singleton pattern
    private FSM() {
        // Empty constructor
    }

    // Pause the game thread and current state
    public synchronized void pauseGame() {
        if (currentState != null && !paused) {
            paused = true;
            currentState.pause();
        }
        // Pausing always ends the thread, even when there is no current state.
        stopGameThread(); // Fully terminate the thread
    }

    // Resume the game thread and current state
    public synchronized void resumeGame() {
        if (currentState != null && paused) {
            paused = false;
            currentState.resume();
            // The thread restarts only if the game was paused through pauseGame.
            startGameThread(); // Restart the game thread
        }
    }

    // Start a new game
    public synchronized void newGame() {
        // A running thread ends first, and a pause before this game no longer counts.
        stopGameThread();
        paused = false;
        // Reset all states
    	for(CarromState state : CarromStateList.statesList) {
    		state.reset();    		
    	}

        BoardType boardType;

        if (GlobalConfig.instance.isCircular()) {
            boardType = BoardType.CIRCULAR;
        } else {
            boardType = BoardType.RECTANGULAR;
        }

        // Reset game configuration
        GlobalConfig.instance.reset();
        GlobalConfig.instance.setBoardType(boardType);

        // Start with the NEW_GAME state
        currentState = CarromStateList.NEW_GAME;
        startGameThread(); // Start the game thread
    }
    
    // Terminate a game
    public synchronized void stopGame() {
    	stopGameThread();// Terminate the game thread
    	currentState = null;
    }
    

    // Set the current state of the FSM
    public void setCurrentState(CarromState state) {
        currentState = state;
    }

    // Get the current state of the FSM
    public CarromState getCurrentState() {
        return currentState;
    }

    // Stop the game thread
    private synchronized void stopGameThread() {
        // Cleared before interrupt so the loop exits even if the interrupt arrives between checks.
        running = false;
        if (gameThread != null) {
            boolean retry = true;
            while (retry) {
                try {
                    gameThread.interrupt(); // Interrupt the thread if it's sleeping
                    // The join is retried until the thread has ended, so no old thread can change
                    // the state after this returns.
                    gameThread.join(); // Wait for the thread to terminate
                    retry = false;
                } catch (InterruptedException e) {
                    // retry until the thread has terminated
                }
            }
        }
        gameThread = null; // Clean up the thread reference
    }

    // Start the game thread
    private synchronized void startGameThread() {
        gameThread = new GameThread(); // Create a new game thread
        running = true; // Set the running flag
        gameThread.start(); // Start the game thread
    }

    // Game thread implementation
    private class GameThread extends Thread {
        @Override
        public void run() {
            while (running) {
                long startTime = System.currentTimeMillis();

                if (currentState != null) {
                    try {
                        // Execute the current state's handle method
                        currentState = currentState.handle();                        
                    } catch (InterruptedException e) {
                        running = false; // Exit the loop
                    }
                } else {
                    // No state left to run
                    running = false; // Exit the loop
                }
                
                if(!running) {
                	break;
                }

                // Control frame rate (~60 FPS)
                long elapsedTime = System.currentTimeMillis() - startTime;
                // The sleep is skipped when a step takes 16 ms or longer.
                long sleepTime = PhysicsEngineConstants.FRAME_PERIOD - elapsedTime; // Target 16ms per frame
                if (sleepTime > 0) {
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        // Stop the loop if the thread is interrupted
                        running = false;
                    }
                }
            }
        }
    }
}
