/*
 * Starts a new game. After a half-second pause it resets the move record, coins, players and board
 * in that order and repaints everything. If the current player is an AI bot, it places the striker
 * for the break with the bot's velocity and goes straight to NEXT_MOVE; otherwise it hands
 * placement to PLACE_STRIKER.
 */
package com.game.carrom.fsm;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.domain.PlayBoard;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.domain.PlayerType;
import com.game.carrom.view.CarromGraphics;

public class NewGameHandler extends AbstractCarromState {

    @Override
    public CarromState handle() throws InterruptedException {
        Thread.sleep(500);

        CurrentMoveCoins.instance.reset();
        CoinPool.instance.reset();
        PlayerPool.instance.reset();
        PlayBoard.instance.reset();

        CarromGraphics.instance.paintAll();

        if (PlayerPool.instance.currPlayer().getPlayerType() == PlayerType.AI_BOT) {
            Coin strikerPos = PlayerPool.instance.currPlayer().getStrikerPositionForBreak();
            CoinPool.instance.getStriker().setAttribute(strikerPos.getxCen(),strikerPos.getyCen(),strikerPos.getxVel(),strikerPos.getyVel());
            CoinPool.instance.getStriker().setPocketed(false);
            CarromGraphics.instance.paintPlayboard();
            Thread.sleep(1500);
            return CarromStateList.NEXT_MOVE;
        }
        return CarromStateList.PLACE_STRIKER;
    }

}
