/*
 * Runs the physics loop for one shot. Each step does the following, in order, until every
 * unpocketed coin has zero velocity or the game is paused: it moves and slows the coins, checks
 * the pockets, bounces coins off the board and off each other, plays a collision sound and
 * repaints. The coin list, pockets and DECCL are read once per shot in handleMove and shared by
 * the step helpers. handle wraps the loop in the move timer, roughens the board afterwards and
 * picks the next state.
 */
package com.game.carrom.fsm;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.domain.PlayBoard;
import com.game.carrom.domain.Pocket;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.repo.PhysicsEngineConstants;
import com.game.carrom.repo.VelocityHandler;
import com.game.carrom.util.SoundManager;
import com.game.carrom.util.Util;
import com.game.carrom.view.CarromGraphics;

import java.util.List;

public class MoveCoinHandler extends AbstractCarromState implements PhysicsEngineConstants {
    private float DECCL;
    private Pocket[] pockets;
    /**
     * Speed below which a velocity component is snapped to exactly zero. Repeated multiplication
     * by DECCL alone would only approach zero, and areCoinsStationary tests for exact zero.
     */
    private float minVel = dimension.getValue(ComponentType.MIN_VEL);


    private void moveCoins(List<Coin> coins) {
        for (int i = 0; i < coins.size(); i++) {
            Coin c = coins.get(i);
            if(c.isPocketed())
                continue;
            c.xCen += c.xVel * TIME_INTERVAL;
            c.yCen += c.yVel * TIME_INTERVAL;
            // Each component decays on its own: with xVel 100 and DECCL 0.5 it goes 100, 50, 25,
            // and once its magnitude is below minVel it becomes 0.
            c.xVel = Math.abs(c.xVel) < minVel ? 0 : c.xVel * DECCL;
            c.yVel = Math.abs(c.yVel) < minVel ? 0 : c.yVel * DECCL;
        }
    }

    public void handleMove() throws InterruptedException {
        DECCL = VelocityHandler.instance.getDECCL();
        pockets = PlayBoard.instance.getPockets();
        List<Coin> coins = CoinPool.instance.getAllCoins();
        // At least one step is always simulated
        boolean areCoinsStationary = false;
        while (true) {
            if (areCoinsStationary || paused)
                break;
            // Move coins and reduce velocities (friction effect)
            moveCoins(coins);

            // Check pocketed coins
            checkPocketed(coins);

            // Handle collision with Play Board
            for (int i = 0; i < coins.size(); i++) {
                Coin c = coins.get(i);
                if (c.isPocketed())
                    continue;

                PlayBoard.instance.handleCollisionWithBoard(c);
            }

            // handle Coin-to-Coin Collision
            boolean isCollision = false;
            float hitVelocity = 0;
            // Each unordered pair is tested once because j starts at i + 1. Velocities change in
            // place, so a coin hit earlier in this pass carries its new velocity into later pairs.
            for (int i = 0; i < coins.size(); i++) {
                Coin c1 = coins.get(i);
                if (c1.isPocketed())
                    continue;
                for (int j = i + 1; j < coins.size(); j++) {
                    Coin c2 = coins.get(j);
                    if (c2.isPocketed())
                        continue;
                    if (Util.intersects(c1, c2, c1.rad + c2.rad)) {
                        isCollision = true;
                        // Keeps the largest relative speed of this step's colliding pairs:
                        // velocities (3,0) and (0,4) give sqrt(9 + 16) = 5.
                        double milliPix = Math.pow((c1.xVel - c2.xVel), 2) + Math.pow((c1.yVel - c2.yVel), 2);
                        float tempVel = (float) Math.sqrt(milliPix);
                        hitVelocity = Math.max(hitVelocity, tempVel);

                        // handle this collision
                        handleCollision(c1, c2);
                    }
                }
            }

            if (isCollision) {
                float volume = hitVelocity / 500;
                SoundManager.instance.playCollisionSound(volume);
            }

            areCoinsStationary = areCoinsStationary(coins);

            // Repaint
            CarromGraphics.instance.paintPlayboard();
        }
    }

    /**
     * A coin is claimed by the first pocket that reports it, and the break keeps it out of a
     * second pocket. Pocketed coins are then skipped by every later stage of the step.
     */
    private void checkPocketed(List<Coin> coins) {
        for (int i = 0; i < coins.size(); i++) {
            Coin c = coins.get(i);
            if (c.isPocketed())
                continue;

            for (Pocket p : pockets) {
                if (p.isPocketed(c)) {
                    c.setPocketed(true);
                    p.addCoin(c);

                    CurrentMoveCoins.instance.addPocketedCoin(c);
                    break;
                }
            }
        }
    }

    /**
     * n is the unit vector from c2 to c1, and vn is the relative velocity along it, which is
     * negative while the coins approach. With both masses 1, c1 at (10,0) moving (-5,0) and c2 at
     * rest at the origin: vn = -5 and j = -1.9 * -5 / 2 = 4.75, so c1 ends with (-0.25,0) and c2
     * with (-4.75,0). The 1.9 acts as one plus a restitution of 0.9.
     */
    private void handleCollision(Coin c1, Coin c2) {
        float dx = c1.xCen - c2.xCen;
        float dy = c1.yCen - c2.yCen;

        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        if (distance == 0) return; // Avoid division by zero

        float nx = dx / distance;
        float ny = dy / distance;

        float vn = (c1.xVel - c2.xVel) * nx + (c1.yVel - c2.yVel) * ny;
        if (vn > 0) return; // Ignore if moving apart

        float e = 1.9f; // Impulse factor for bounce
        float j = -e * vn / (1 / c1.mass + 1 / c2.mass);

        // Apply impulse
        c1.xVel += (j * nx) / c1.mass;
        c1.yVel += (j * ny) / c1.mass;

        c2.xVel -= (j * nx) / c2.mass;
        c2.yVel -= (j * ny) / c2.mass;

        // Position correction to prevent sticking
        float overlap = (c1.rad + c2.rad) - distance;
        if (overlap > 0) {
            float correctionStrength = 0.8f; // Increase for stronger separation
            // Each coin moves correction / mass, so together they separate by correction * (1/m1 +
            // 1/m2), which is 0.8 of the overlap, and the lighter coin moves further.
            float correction = (overlap / (1 / c1.mass + 1 / c2.mass)) * correctionStrength;

            c1.xCen += (correction * nx) / c1.mass;
            c1.yCen += (correction * ny) / c1.mass;
            c2.xCen -= (correction * nx) / c2.mass;
            c2.yCen -= (correction * ny) / c2.mass;
        }
    }



    /**
     * True when every unpocketed coin has exactly zero velocity, and also when the list is empty
     * or every coin is pocketed.
     */
    private boolean areCoinsStationary(List<Coin> coins) {
        for (int i = 0; i < coins.size(); i++) {
            Coin c = coins.get(i);
            if (c.isPocketed()){
                continue;
            }else if (c.xVel != 0 || c.yVel != 0){
                return false;
            }
        }
        return true;
    }

    @Override
    public CarromState handle() throws InterruptedException {
        CurrentMoveCoins.instance.startMoveTimer();
        handleMove();
        CurrentMoveCoins.instance.endMoveTimer();
        VelocityHandler.instance.makeBoardRough();
        // A pause that ends the loop early skips the move analysis.
        return paused ? CarromStateList.NEXT_MOVE : CarromStateList.ANALYSE_MOVE;
    }
}
