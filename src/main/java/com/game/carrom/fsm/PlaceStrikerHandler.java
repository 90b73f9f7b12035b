/*
 * Positions the striker for the current player. For an AI bot, the striker is first shown at the
 * player's base point. It is then moved to the bot's chosen spot with the shot's velocity, the
 * hitter is shown behind it for 1.5 s and hidden, and play goes to NEXT_MOVE. For a human, the
 * striker is placed at rest and the user-input state takes over.
 */
package com.game.carrom.fsm;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.Hitter;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.domain.PlayerType;
import com.game.carrom.repo.GlobalConfig;
import com.game.carrom.repo.PhysicsEngineConstants;
import com.game.carrom.view.CarromGraphics;

public class PlaceStrikerHandler extends AbstractCarromState{

    @Override
    public CarromState handle() throws InterruptedException {

        CarromGraphics.instance.paintPlayboard();
        CarromState returnState;
        Player player = PlayerPool.instance.currPlayer();

        if (PlayerPool.instance.currPlayer().getPlayerType() == PlayerType.AI_BOT) {
            CoinPool.instance.getStriker().setAttribute(player.getXCen(), player.getYCen(), 0, 0);
            CarromGraphics.instance.paintPlayboard();
            Coin strikerPos = player.getStrikerPosition();
            CoinPool.instance.getStriker().setAttribute(strikerPos.getxCen(),strikerPos.getyCen(),strikerPos.getxVel(),strikerPos.getyVel());
            CoinPool.instance.getStriker().setPocketed(false);
            setHitter(strikerPos);
            Thread.sleep(1500);
            resetHitter(strikerPos);
            returnState = CarromStateList.NEXT_MOVE;
        } else {
            Coin strikerPos = player.getStrikerPosition();
            CoinPool.instance.getStriker().setAttribute(strikerPos.getxCen(),strikerPos.getyCen(),0, 0);
            CoinPool.instance.getStriker().setPocketed(false);
            returnState = CarromStateList.USER_INPUT_HANDLER;
        }
        CarromGraphics.instance.paintPlayboard();
        return returnState;
    }

    private void setHitter(Coin c) throws InterruptedException {

        // The hitter sits opposite the shot direction: velocity (0, 10) has angle π/2, so the
        // hitter is drawn at 3π/2.
        double angHitter = Math.atan2(c.yVel, c.xVel) + Math.PI;
        double velMax = PhysicsEngineConstants.MAX_VEL;
        double vel = (c.xVel * c.xVel) + (c.yVel * c.yVel);
        vel = Math.sqrt(vel);
        vel = vel < velMax ? vel : velMax;
        // Distance grows linearly with speed, capped at MAX_VEL, from 0 to 3 radii and is floored
        // at one radius. Half of MAX_VEL gives 1.5 radii, and zero speed gives one radius.
        double dHitter = ((c.rad * 3) * vel) / velMax;
        dHitter = dHitter < c.rad ? c.rad : dHitter;

        Hitter.instance.updateHitter(c.xCen, c.yCen, dHitter, angHitter);
        GlobalConfig.instance.setShowHitter(true);
        CarromGraphics.instance.paintPlayboard();
    }

    /**
     * Returns the hitter to rest distance rad at the player's default angle so the next drawing
     * starts from there.
     */
    private void resetHitter(Coin c) {

        GlobalConfig.instance.setShowHitter(false);
        double angHitter = PlayerPool.instance.currPlayer().getAngHitter();
        double dHitter = c.rad;
        Hitter.instance.updateHitter(c.xCen, c.yCen, dHitter, angHitter);
        GlobalConfig.instance.setShowHitter(false);
        CarromGraphics.instance.paintPlayboard();
    }

}
