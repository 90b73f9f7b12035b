/*
 * Lets a human aim and fire the striker. handle shows the hitter at rest and blocks the
 * state-machine thread on a lock until fireStriker releases it. While it waits, touch events from
 * another thread drag the striker within the player's area or drag the hitter around it. Releasing
 * a hitter drag fires. The hitter's angle and distance live in fields shared by the event methods
 * and become the striker velocity on firing.
 */
package com.game.carrom.fsm;

import android.view.MotionEvent;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.Hitter;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.repo.GlobalConfig;
import com.game.carrom.util.Util;
import com.game.carrom.view.CarromGraphics;

public class UserInputHandler extends AbstractCarromState {

    private final String TAG = getClass().getSimpleName();

    private Player currPlayer;
    /**
     * volatile so userInputReceived can read it before taking the lock.
     */
    private volatile boolean waitingForUserInput;

    /**
     * Pointer distance and angle from the striker at the last hitter event; drags apply only the
     * change since then.
     */
    private double dMouse = 0;
    private double dMouseNew;
    private float xMouseNew;
    private float yMouseNew;
    private double angMouse = 0;
    private double angMouseNew;

    private float dStriker;
    private float xStriker;
    private float yStriker;
    private double dHitter;
    /**
     * Angle between the pointer and the hitter at press time; its cosine scales how much radial
     * pointer motion changes dHitter.
     */
    private double deflHitter;
    private double angHitter;

    private float xMouse;
    private float yMouse;

    private boolean dragStriker;
    private boolean dragHitter;
    private long pressedTime;
    private float pressedX;
    private float pressedY;

    private final Object lock = new Object();
    private final Coin striker = CoinPool.instance.getStriker();
    private final Hitter hitter = Hitter.instance;

    /**
     * Hitter distance stays between one and four striker radii while dragging.
     */
    private float minDistance = striker.rad;
    private float maxDistance = 4*striker.rad;

    @Override
    public CarromState handle() throws InterruptedException {

        resetHitter();
        waitForUserInput();
        return paused ? CarromStateList.USER_INPUT_HANDLER : CarromStateList.NEXT_MOVE;
    }

    private void resetHitter() {

        currPlayer = PlayerPool.instance.currPlayer();
        angHitter = currPlayer.getAngHitter();
        dHitter = striker.rad;
        hitter.updateHitter(striker.xCen, striker.yCen, dHitter, angHitter);
        GlobalConfig.instance.setShowHitter(true);
        CarromGraphics.instance.paintPlayboard();
    }

    /**
     * Returns without firing when canCoinBePlacedAt rejects the spot, so the state thread keeps
     * waiting. The pull-back beyond rest sets the speed: radius 20 and dHitter 60 give deltaS 40,
     * force 56000, mass 40 and speed 1400. The striker moves away from the hitter, so angHitter 0
     * gives xVel -1400.
     */
    public void fireStriker() {

        if (!canCoinBePlacedAt(striker, striker.xCen, striker.yCen))
            return;

        hitter.updateHitter(striker.xCen, striker.yCen, dHitter, angHitter);

        // Do Physics
        double deltaS = dHitter - striker.rad;
        double force = deltaS * 1400;
        double mass = 2 * striker.rad;
        striker.xVel = (float) (-force * Math.cos(angHitter) / (mass));
        striker.yVel = (float) (-force * Math.sin(angHitter) / (mass));
        dHitter = striker.rad;
        userInputReceived();

        GlobalConfig.instance.setShowHitter(false);
        CarromGraphics.instance.paintPlayboard();
    }

    @Override
    public void onPressedEvent(MotionEvent ev) {
        pressedTime = System.currentTimeMillis();
        pressedX = ev.getX();
        pressedY = ev.getY();
        xMouse = ev.getX();
        yMouse = ev.getY();

        // Press targets are tried in order: hitter, then striker, then anywhere in the player's
        // area. A press in the area moves the striker to that point before a striker drag starts.
        if (hitter.isHitterPressed(xMouse, yMouse)) {
            dMouse = Util.dist(striker.xCen,striker.yCen, xMouse, yMouse);
            angMouse = Math.atan2(yMouse - striker.yCen, xMouse - striker.xCen);
            deflHitter = angMouse - angHitter;
            dragHitter = true;
        } else if (isStrikerPressed(xMouse,yMouse)) {
            xStriker = xMouse;
            yStriker = yMouse;
            dragStriker = true;
        } else if (currPlayer.playerRect.contains(xMouse, yMouse)) {
              striker.xCen = xMouse;
              striker.yCen = yMouse;
              xStriker = xMouse;
              yStriker = yMouse;
              hitter.updateHitter(striker.xCen,striker.yCen,dHitter, angHitter);
              dragStriker = true;
          }
        CarromGraphics.instance.paintPlayboard();
    }

    @Override
    public void onReleasedEvent(MotionEvent ev) {
        // Only a hitter drag fires; releasing a striker drag just ends it.
        if (dragHitter) {
            fireStriker();
        }
        dragStriker = false;
        dragHitter = false;
        CarromGraphics.instance.paintPlayboard();
    }

    @Override
    public void onDraggedEvent(MotionEvent ev) {
        xMouse = ev.getX();
        yMouse = ev.getY();

        if (dragHitter) {
            dMouseNew = Util.dist(striker.xCen, striker.yCen,xMouse, yMouse);
            angMouseNew = Math.atan2(yMouse - striker.yCen, xMouse - striker.xCen);
            // When atan2 crosses ±π, the jump of 2π only adds a full turn, which leaves the cosine
            // and sine used in fireStriker unchanged. Radial motion counts fully when the press
            // was in line with the hitter and not at all at 90 degrees to it.
            angHitter = angHitter + (angMouseNew - angMouse);
            dHitter = dHitter + ((dMouseNew - dMouse) * Math.cos(deflHitter));
            dHitter = dHitter < minDistance ? minDistance : dHitter;
            dHitter = dHitter > maxDistance ? maxDistance : dHitter;
             dMouse = dMouseNew;
            angMouse = angMouseNew;
            hitter.updateHitter(striker.xCen,striker.yCen,dHitter,angHitter);
        } else if (dragStriker) {
            // move striker
            float strikerXCenNew = striker.xCen + (xMouse - xStriker);
            float strikerYCenNew = striker.yCen + (yMouse - yStriker);
            // A move that would leave the player's area is dropped, but the reference point still
            // advances, so the striker does not jump when the pointer returns.
            if (currPlayer.playerRect.contains(strikerXCenNew, strikerYCenNew)) {
                striker.xCen = strikerXCenNew;
                striker.yCen = strikerYCenNew;
                hitter.updateHitter(striker.xCen, striker.yCen, dHitter, angHitter);
            }
            xStriker = xMouse;
            yStriker = yMouse;
        }
        CarromGraphics.instance.paintPlayboard();
    }

    public void waitForUserInput() throws InterruptedException {
        synchronized (lock) {
            waitingForUserInput = true;
            // The loop rechecks the flag, so only userInputReceived, and not a spurious wakeup,
            // ends the wait.
            while (waitingForUserInput) {
                lock.wait();
            }
        }
    }

    public void userInputReceived() {
        if (!waitingForUserInput)
            return;
        synchronized (lock) {
            waitingForUserInput = false;
            lock.notify();
        }
    }

    public boolean isStrikerPressed(float xPress, float yPress) {
        return Util.intersects(striker.xCen,striker.yCen, xPress, yPress, striker.rad);
    }
}
