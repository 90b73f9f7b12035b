/*
 * Chooses where the computer player puts its striker and what velocity it gives it. For each
 * target coin and pocket, a virtual striker is placed touching the coin on the side away from the
 * pocket. It is given velocities over a sweep of trial angles and run backwards under the same
 * per-step friction. A run ends when the striker lands inside the player's placement zone clear of
 * other coins, and each landing is ranked in a PathFinderResult by path length.
 * getStrikerPosForCurrentMove tries pocket paths first, then direct hits, then a random spot near
 * the player, and finally flips and jitters the velocity so the shot runs forward.
 */
package com.game.carrom.algo;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.PlayBoard;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.domain.Pocket;
import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.repo.PhysicsEngineConstants;
import com.game.carrom.repo.VelocityHandler;
import com.game.carrom.util.Util;

import java.util.List;
import java.util.Random;

public class PathFinderAlgo implements PhysicsEngineConstants {
    /**
     * Scratch coin moved by every simulation and placement check; it is also the object handed
     * back to callers, so each call overwrites what the previous one returned.
     */
    private final Coin virtualStriker;
    private final List<Coin> coins;
    private final Player player;
    PathFinderResult pathFinderResult;
    private final float rCoin, mCoin;
    private float minVel, maxVel;
    /**
     * The angle sweep in findStrikerForCoinAndPocket stops short of a full turn by 20 degrees,
     * about 340 degrees in all.
     */
    private double hittingAngleRange = Math.PI * 2 - Math.toRadians(20);
    /**
     * Three inner-board widths, the same cap ResultPath uses for an empty slot, so any path that
     * ends within this limit is shorter than an empty slot.
     */
    private final float maxPathLength;
    private Pocket[] pockets;
    /**
     * Per-step velocity multiplier; it is read from VelocityHandler at each public entry point
     * before any simulation uses it.
     */
    private float ACCEL;

    public PathFinderAlgo(Player player) {
        this.player = player;
        this.pathFinderResult = new PathFinderResult(this.player);
        this.coins = CoinPool.instance.getAllCoins();
        maxPathLength = BoardDimension.instance.getDestRect(ComponentType.PLAY_BOARD_INNER).width() * 3;
        pockets = PlayBoard.instance.getPockets();
        rCoin = BoardDimension.instance.getValue(ComponentType.R_COIN);
        mCoin = BoardDimension.instance.getValue(ComponentType.M_COIN);
        minVel = BoardDimension.instance.getValue(ComponentType.MIN_VEL);
        maxVel = BoardDimension.instance.getValue(ComponentType.MAX_VEL);
        this.virtualStriker = new Coin(
                BoardDimension.instance.getValue(ComponentType.R_STRIKER),
                BoardDimension.instance.getValue(ComponentType.M_STRIKER),
                CoinType.STRIKER
        );
    }

    /**
     * Puts the striker back at the player's centre with half the maximum velocity per axis; the
     * pocket searches then overwrite both before simulating.
     */
    private void reset() {
        virtualStriker.xCen = player.getXCen();
        virtualStriker.yCen = player.getYCen();
        virtualStriker.xVel = maxVel / 2;
        virtualStriker.yVel = maxVel / 2;
    }

    /**
     * Break shot: no path search; the striker stays at the player's position and is aimed at the
     * board centre at a random speed.
     */
    public Coin getStrikerPosForBreak() {
        ACCEL = VelocityHandler.instance.getACCEL();
        this.virtualStriker.xCen = player.getXCen();
        this.virtualStriker.yCen = player.getYCen();
        // The velocity points from the board centre towards the striker, and setAttribute below
        // negates it so the break shot travels towards the centre.
        float angle = (float) Util.slope(
                BoardDimension.instance.getCentre().x,
                BoardDimension.instance.getCentre().y,
                virtualStriker.xCen, virtualStriker.yCen
        );
        float allowableVel = generateRandomVelocity();
        virtualStriker.xVel = (float) (allowableVel * Math.cos(angle));
        virtualStriker.yVel = (float) (allowableVel * Math.sin(angle));
        virtualStriker.setAttribute(
                virtualStriker.xCen, virtualStriker.yCen,
                -virtualStriker.xVel, -virtualStriker.yVel
        );
        return virtualStriker;
    }

    private float generateRandomVelocity() {
        // Gives a speed in [0.8, 1.0) of maxVel, e.g. 80 to 100 when maxVel is 100.
        return (float) ( ( 0.8 + 0.2 * Math.random() ) * maxVel);
    }

    private ResultPath calculateBestPath() {
        reset();
        // The number of result slots comes from the previous player's colour, while the target
        // coins come from the current player's colour.
        pathFinderResult.reset(PlayerPool.instance.prevPlayer().getCoinToGet());
        CoinType coinToGet = PlayerPool.instance.currPlayer().getCoinToGet();
        // firstly check for queen else stayed assigned coin
        if (CoinPool.instance.getRemainingCoin(coinToGet) == 1
                && !CoinPool.instance.getQueen().isPocketed()) {
            //check for queen
            bestHit(CoinType.QUEEN.beginIndex, CoinType.QUEEN.count);
        } else if (CoinPool.instance.getRemainingCoin(coinToGet) == 1
                && CoinPool.instance.getQueen().isPocketed()) {
            // if queen pocketed then calc for coin to pocket
            bestHit(coinToGet.beginIndex, coinToGet.count);
        } else {
            //if both coin remaining
            bestHit(CoinType.QUEEN.beginIndex, CoinType.QUEEN.count);
            // Both calls feed one ranked list, so the shortest paths win whichever coin produced
            // them.
            bestHit(coinToGet.beginIndex, coinToGet.count);
        }
        return pathFinderResult.retrievePath(); // returns null if invalid path
    }

    /**
     * Same queen-first choice as calculateBestPath, but aims each coin at a point just behind it
     * rather than at a pocket; it runs only when the pocket search stored nothing.
     */
    private ResultPath calculateDirectPath() {
        reset();
        pathFinderResult.reset(PlayerPool.instance.prevPlayer().getCoinToGet());
        CoinType coinToGet = PlayerPool.instance.currPlayer().getCoinToGet();
        if (CoinPool.instance.getRemainingCoin(coinToGet) == 1
                && !CoinPool.instance.getQueen().isPocketed()) {
            //check for queen
            directHit(CoinType.QUEEN.beginIndex, CoinType.QUEEN.count);
        } else if (CoinPool.instance.getRemainingCoin(coinToGet) == 1
                && CoinPool.instance.getQueen().isPocketed()) {
            // if queen pocketed then calc for coin to pocket
            directHit(coinToGet.beginIndex, coinToGet.count);
        } else {
            //if both coin remaining
            directHit(CoinType.QUEEN.beginIndex, CoinType.QUEEN.count);
            directHit(coinToGet.beginIndex, coinToGet.count);
        }
        return pathFinderResult.retrievePath(); // returns null if invalid path
    }

    public Coin getStrikerPosForCurrentMove() {
        ACCEL = VelocityHandler.instance.getACCEL();
        // Pocket paths are tried first and direct hits only if no pocket path landed in the
        // placement zone.
        ResultPath res = calculateBestPath();
        if (res == null) {
            res = calculateDirectPath();
        }
        if (res != null) {
            // The stored velocity is the reversed-time velocity at the landing point; the negation
            // below turns it into the forward shot.
            virtualStriker.setAttribute(res.x, res.y, res.vx, res.vy);
        } else {
            // Fallback when neither search found a path: look outward from the player's centre,
            // growing the radius by one unit per round, until canStrikerBePlacedAt accepts the
            // point.
            float xCen = player.getXCen(), yCen = player.getYCen();
            float x, y;
            float r = 1.0f;
            x = xCen;
            y = yCen;
            // check if invalid cal for a position near current pos
            while (!canStrikerBePlacedAt(x, y)) {
                for (double i = 0; i < Math.PI * 2; i += r * (Math.PI / 4)) {
                    x = (float) (r * Math.cos(i)) + xCen;
                    y = (float) (r * Math.sin(i)) + yCen;
                }
                r = r + 1;
            }
            // Each velocity component lands in [minVel, minVel + maxVel) and may exceed maxVel,
            // which the clamp below handles.
            float xVel = minVel + (float) (Math.random() * maxVel);
            float yVel = minVel + (float) (Math.random() * maxVel);
            // canStrikerBePlacedAt zeroed the striker's velocity, so position and velocity are set
            // together here.
            virtualStriker.setAttribute(x, y, xVel, yVel);
        }
        // Clamping runs only when a component is above maxVel, and it keeps the direction.
        if (Math.abs(virtualStriker.xVel) > maxVel || Math.abs(virtualStriker.yVel) > maxVel) {
            adjustVelocities();
        }
        // Every branch reaches this negation, so stored backward velocities and the random
        // fallback are both reversed before returning.
        virtualStriker.setAttribute(virtualStriker.xCen, virtualStriker.yCen,
                -virtualStriker.xVel, -virtualStriker.yVel);
        randomize(virtualStriker);
        return virtualStriker;
    }

    /**
     * Adds a random whole number smaller than 5% of each component, with a random sign. For
     * example, xVel 200 gives xVal 10, so xVel ends up between 191 and 209. Components under 20 in
     * size give a bound of 0 and are left unchanged, because nextInt needs a positive bound.
     */
    private void randomize(Coin striker) {
        try {
            Random r = new Random();
            int xVal = (int) Math.abs(striker.xVel * 0.05f);
            if (xVal > 0) {
                int randomNumber = r.nextInt(xVal);
                if (r.nextBoolean()) {
                    randomNumber = -randomNumber;
                }
                striker.xVel = striker.xVel + randomNumber;
            }
            int yVal = (int) Math.abs(striker.yVel * 0.05f);
            if (yVal > 0) {
                int randomNumber = r.nextInt(yVal);
                if (r.nextBoolean()) {
                    randomNumber = -randomNumber;
                }
                striker.yVel = striker.yVel + randomNumber;
            }
        } catch (Exception e) {
            // ignored, velocity stays unchanged
        }
    }

    /**
     * Moves the shared striker and zeroes its velocity as a side effect, so callers must set the
     * velocity again afterwards.
     */
    protected boolean canStrikerBePlacedAt(float x, float y) {
        virtualStriker.setAttribute(x, y, 0, 0);
        return player.isStrikerInsidePlayerD(virtualStriker);
    }

    @SuppressWarnings("Duplicates")
    private void directHit(int coinBegin, int coinCount) {
        // A random starting coin means ties between equal paths do not always favour the same
        // coin; each unpocketed coin in the range is still visited once.
        int coinStartingIndex = (int) (coinCount * Math.random());
        int coinIndex;
        float cx, cy, dehitAngle;
        for (int i = 0; i < coinCount; i++) {
            // Wraps within the range; for example, with begin 1, count 9 and start 4, the order is
            // 5 to 9 and then 1 to 4.
            coinIndex = (i + coinStartingIndex) % (coinCount) + coinBegin;
            if (!coins.get(coinIndex).isPocketed()) {
                dehitAngle = (float) Util.slope(
                        player.getXCen(), player.getYCen(),
                        coins.get(coinIndex).xCen, coins.get(coinIndex).yCen
                );
                //circle pointing to be drawn at place where striker and coin touches
                cx = coins.get(coinIndex).xCen + (float) ((rCoin + virtualStriker.rad) * Math.cos(dehitAngle));
                // The aim point sits at touch distance beyond the coin along the line from the
                // player, and it is passed in place of a pocket.
                cy = coins.get(coinIndex).yCen + (float) ((rCoin + virtualStriker.rad) * Math.sin(dehitAngle));
                findStrikerForCoinAndPocket(coins.get(coinIndex), cx, cy);
            }
        }
    }

    /**
     * Scales the larger component down to maxVel and the other by the same ratio, then restores
     * the signs. For example, with maxVel 100, (150, -60) becomes (100, -40).
     */
    private void adjustVelocities() {
        float xVel = Math.abs(virtualStriker.xVel);
        float yVel = Math.abs(virtualStriker.yVel);
        float xVelSign = Math.signum(virtualStriker.xVel);
        float yVelSign = Math.signum(virtualStriker.yVel);
        if (xVel > maxVel && yVel < maxVel) {
            yVel = yVel * maxVel / xVel;
            xVel = maxVel;
        } else if (yVel > maxVel && xVel < maxVel) {
            xVel = xVel * maxVel / yVel;
            yVel = maxVel;
        } else if (yVel > maxVel && xVel > maxVel) {
            if (yVel > xVel) {
                xVel = xVel * maxVel / yVel;
                yVel = maxVel;
            } else if (xVel > yVel) {
                yVel = yVel * maxVel / xVel;
                xVel = maxVel;
            }
        }
        virtualStriker.xVel = xVelSign * xVel;
        virtualStriker.yVel = yVelSign * yVel;
    }

    @SuppressWarnings("Duplicates")
    private void bestHit(int firstCoinIndex, int coinCount) {
        // Coins start at a random index, and so do pockets for each coin, so ties do not always go
        // the same way.
        int startCoinIndex = (int) (coinCount * Math.random());
        int startPocketIndex;
        for (int coinNum = 0; coinNum < coinCount; coinNum++) {
            int currCoin = (startCoinIndex + coinNum) % coinCount + firstCoinIndex;

            if (coins.get(currCoin).isPocketed()) {
                continue;
            }

            startPocketIndex = (int) (pockets.length * Math.random());

            for (int i = 0; i < pockets.length; i++) {
                int currPocket = (startPocketIndex + i) % pockets.length;
                // Only pockets with a clear line from the coin start the backward search.
                if (pathExistBetweenCoinAndPocket(
                        coins.get(currCoin), pockets[currPocket].xCen, pockets[currPocket].yCen)) {
                    findStrikerForCoinAndPocket(
                            coins.get(currCoin), pockets[currPocket].xCen, pockets[currPocket].yCen);
                }
            }
        }
    }

    /**
     * Returns false as soon as any other unpocketed coin, from index 1 on, lies across the line
     * from the coin to the point.
     */
    private boolean pathExistBetweenCoinAndPocket(Coin coin, float px, float py) {
        boolean valid = true;
        for (int i = 1; i < coins.size(); i++) {
            if (coins.get(i).isPocketed()) {
                continue;
            }
            if (coins.get(i).equals(coin)) {
                continue;
            }
            if (coinBetweenCoinAndPoint(coins.get(i), coin, px, py)) {
                valid = false;
                break;
            }
        }
        return valid;
    }

    /**
     * theta is the angle between the two lines to the point. d1·sin(theta) is the other coin's
     * distance from the coin-to-point line, and d1·cos(theta) is how far along that line it sits,
     * measured from the point.
     */
    private boolean coinBetweenCoinAndPoint(Coin intermediateCoin, Coin coin, float px, float py) {
        double theta = Math.abs(
                Util.slope(intermediateCoin.xCen, intermediateCoin.yCen, px, py)
                - Util.slope(coin.xCen, coin.yCen, px, py)
        );
        float d1 = Util.dist(intermediateCoin, px, py);
        float d2 = Util.dist(coin, px, py);
        float perpendicularDist = (float) Math.abs(d1 * Math.sin(theta));
        float baseDist = (float) Math.abs(d1 * Math.cos(theta));
        // For example, radii 10 and 10, d1 50, theta 0.1 and d2 60 give perp 4.99 < 21 and base
        // 49.75 < 80, so the coin blocks.
        return perpendicularDist < intermediateCoin.rad + coin.rad + 1
                && baseDist < d2 + coin.rad * 2;
    }

    /**
     * The contact point lies at touch distance behind the coin, opposite the pocket direction, and
     * every trial angle starts the striker there. Contact points off the board are skipped at
     * once.
     */
    private void findStrikerForCoinAndPocket(Coin coin, float pocketx, float pockety) {
        float incangle, cx, cy, mCap, maxdehitImpulse, delx, dely, vx, vy, vel, touchDistSq;
        int velxSign, velySign;
        incangle = (float) Util.slope(coin.xCen, coin.yCen, pocketx, pockety);
        // Dividing by the absolute value gives +1 or -1 for the direction of travel on each axis.
        velxSign = (int) ((pocketx - coin.xCen) / Math.abs(pocketx - coin.xCen));
        velySign = (int) ((pockety - coin.yCen) / Math.abs(pockety - coin.yCen));
        delx = (float) ((rCoin + virtualStriker.rad) * Math.cos(incangle));
        dely = (float) ((rCoin + virtualStriker.rad) * Math.sin(incangle));
        //circle pointing to be drawn at place where striker and coin touches
        cx = coin.xCen - delx;
        cy = coin.yCen - dely;
        // speed up the calc in the border case when the striker may be out of board
        // and return reducing time of processing
        if (!PlayBoard.instance.containsCoin(cx, cy, virtualStriker.rad)) {
            return;
        }
        // Reduced-mass factor 1/m1 + 1/m2 used in the impulse.
        mCap = 1 / mCoin + 1 / virtualStriker.mass;
        // Per-axis speed the coin still has after covering that axis distance when it starts at
        // minVel + 15.
        vx = velxSign * updVel(minVel + 15, Math.abs(coin.xCen - pocketx));
        vy = velySign * updVel(minVel + 15, Math.abs(coin.yCen - pockety));
        touchDistSq = (float) Math.pow(rCoin + virtualStriker.rad, 2);
        // Coin momentum magnitude divided by the touch distance.
        vel = (float) Math.sqrt((Math.pow((vx * mCoin), 2)
                + Math.pow((vy * mCoin), 2)) / touchDistSq);
        maxdehitImpulse = vel * touchDistSq * mCap / 1.9f;

        float deltaDeviation = 0;
        float pocket_coin_dist = Util.dist(coin, pocketx, pockety);
        double deltaHittingAngle = getDeltaHittingAngle();
        // Each trial angle starts one backward simulation.
        while (deltaDeviation < hittingAngleRange) {
            float currHittingAngle = (float) (deltaDeviation + incangle);
            // Solves vx·delx + vy·dely = maxdehitImpulse with vy = vx·tan(angle), so every trial
            // gives the same impulse along the contact direction.
            vx = (float) (maxdehitImpulse / (delx + dely * Math.tan(currHittingAngle)));
            vy = (float) (vx * Math.tan(currHittingAngle));
            // The velocity is reversed so the simulation runs back in time from the moment of
            // contact.
            virtualStriker.setAttribute(cx, cy, -vx, -vy);
            // The run starts from the coin-to-pocket distance, so a stored pathLength covers the
            // whole shot.
            handleBackCollision(pocket_coin_dist);
            deltaDeviation += deltaHittingAngle;
        }
    }

    /**
     * Fewer coins on the board give a finer angle step and so more trials. Seven or more give 2π,
     * which leaves one trial because the sweep range is about 340 degrees. For 3 to 6 coins the
     * step is (2π)^(1 - n/7): 3 gives about 164 degrees, 5 about 97 and 6 about 74. The step never
     * falls below 20 degrees.
     */
    public double getDeltaHittingAngle() {
        float remainingCoin = CoinPool.instance.getRemainingCoin();
        double deltaAngle = Math.PI * 2;
        if (remainingCoin <= 2) {
            // The finest step the search takes, so the sweep still advances.
            return Math.toRadians(20);
        } else if (remainingCoin >= 7) {
            deltaAngle = Math.PI * 2;
        } else {
            deltaAngle = (float) Math.pow(Math.PI * 2, 1 - (remainingCoin / 7.0));
        }
        if (Math.toDegrees(deltaAngle) > 20) {
            return deltaAngle;
        } else {
            return Math.toRadians(20);
        }
    }

    /**
     * Each step applies ACCEL, moves by velocity × TIME_INTERVAL and adds the distance moved. A
     * run ends on a pocket (discarded), on the first clear spot in the player's zone, or when the
     * total length reaches maxPathLength.
     */
    private void handleBackCollision(float pcDistance) {
        float oldX, oldY;
        while (pcDistance < maxPathLength) {
            oldX = virtualStriker.xCen;
            oldY = virtualStriker.yCen;
            virtualStriker.xVel *= (ACCEL);
            virtualStriker.yVel *= (ACCEL);
            virtualStriker.xCen += (virtualStriker.xVel * TIME_INTERVAL);
            virtualStriker.yCen += (virtualStriker.yVel * TIME_INTERVAL);
            pcDistance += Util.dist(oldX, oldY, virtualStriker.xCen, virtualStriker.yCen);
            if (isVirtualStrikerPocketed()) {
                return;
            } else if (player.isStrikerInsidePlayerD(virtualStriker)
                    && isValidPositionForVirtualStriker()) {
                if (isVelWithinLimits(virtualStriker)) {
                    pathFinderResult.storePath(
                            virtualStriker.xCen,
                            virtualStriker.yCen,
                            virtualStriker.xVel,
                            virtualStriker.yVel,
                            pcDistance
                    );
                }
                // The first clear landing ends the trial even when its speed was too high to
                // store.
                return;
            } else {
                // adjust the velocity for collision with board wall
                handleCollisionWithBoard();
            }
        }
    }

    private boolean isVelWithinLimits(Coin virtualStriker) {
        return Math.abs(virtualStriker.xVel) < maxVel
                && Math.abs(virtualStriker.yVel) < maxVel;
    }

    private void handleCollisionWithBoard() {
        // The same half-width bounds both axes, so the inner board is treated as square around its
        // centre.
        float d = BoardDimension.instance.getDestRect(ComponentType.PLAY_BOARD_INNER).width() / 2f;
        if (virtualStriker.xCen <= BoardDimension.instance.getCentre().x - d + virtualStriker.rad
                || virtualStriker.xCen >= BoardDimension.instance.getCentre().x + d - virtualStriker.rad) {
            // Undoes the last move and friction step, then flips the normal component and divides
            // it by 0.9, so each wall hit in reversed time raises that speed.
            virtualStriker.xCen -= (virtualStriker.xVel * TIME_INTERVAL);
            virtualStriker.yCen -= (virtualStriker.yVel * TIME_INTERVAL);
            virtualStriker.xVel /= (ACCEL);
            virtualStriker.yVel /= (ACCEL);
            virtualStriker.xVel = -(virtualStriker.xVel / 0.9f);
        }
        if (virtualStriker.yCen <= BoardDimension.instance.getCentre().y - d + virtualStriker.rad
                || virtualStriker.yCen >= BoardDimension.instance.getCentre().y + d - virtualStriker.rad) {
            virtualStriker.xCen -= (virtualStriker.xVel * TIME_INTERVAL);
            virtualStriker.yCen -= (virtualStriker.yVel * TIME_INTERVAL);
            virtualStriker.xVel /= (ACCEL);
            virtualStriker.yVel /= (ACCEL);
            virtualStriker.yVel = -(virtualStriker.yVel / 0.9f);
        }
    }

    /*here considered a perticular friction on striker That is that striker get slowed down the formula
      formula for Path length under fraction is
      F(x) = v0*(1-a^n)/(1-a)
      where
      F(x) is path length travelled by striker
      v0 is initial velocity
      n is number of time interval required by striker to travel F(x) pathLength
      a is the acceleration
      so, the ceil(n) time interval is required to travel the path length x;
      therefore the striker velocity at x is v0*a^n.
      */
    private float updVel(float v0, float x) {
        // Inverts the friction sum to find the step count. For example, with v0 100, TIME_INTERVAL
        // 1, ACCEL 0.98 and x 1000, n is about 11.04 and rounds up to 12, so the result is
        // 100·0.98^12 ≈ 78.5. When x is beyond what v0 can cover, the log argument is not positive
        // and the result is not a finite speed.
        double n = Math.log(x * (ACCEL - 1) / (v0 * TIME_INTERVAL) + 1) / Math.log((ACCEL));
        return (float) (Math.pow(ACCEL, Math.ceil(n)) * v0);
    }

    /**
     * A landing is rejected if the striker overlaps any unpocketed coin from index 1 on.
     */
    private boolean isValidPositionForVirtualStriker() {
        boolean valid = true;
        for (int i = 1; i < coins.size(); i++) {
            if (coins.get(i).isPocketed()) {
                continue;
            }
            if (Util.intersects(coins.get(i), this.virtualStriker, coins.get(i).rad + this.virtualStriker.rad)) {
                valid = false;
                break;
            }
        }
        return valid;
    }

    private boolean isVirtualStrikerPocketed() {
        boolean pocketed = false;
        for (int pocketIndex = 0; pocketIndex < pockets.length; pocketIndex++) {
            // The radius passed is rad - 2, so the striker has to reach a little into the pocket
            // before it counts as lost.
            if (Util.intersects(virtualStriker, pockets[pocketIndex].xCen,
                    pockets[pocketIndex].yCen, virtualStriker.rad - 2)) {
                pocketed = true;
                break;
            }
        }
        return pocketed;
    }

    public void updateVel(Coin source) {
        // Raises each component by 10% and caps it only from above, so negative components just
        // grow in size.
        source.xVel = (float) Math.min(maxVel, source.xVel * 1.1);
        source.yVel = (float) Math.min(maxVel, source.yVel * 1.1);
    }

    public void drawDebug(Canvas canvas, Paint paint) {
        pathFinderResult.drawDebug(canvas, paint);
    }

}
