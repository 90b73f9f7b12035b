/*
 * Resolves a move made while a queen cover was awaited. If no black or white coin was pocketed,
 * the queen goes back on the board; otherwise the coin getFirst returns updates the queen. The
 * turn passes if the player's target colour was not pocketed, the awaited flag is cleared and play
 * returns to striker placement.
 */
package com.game.carrom.fsm;

import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.repo.GlobalConfig;
import com.game.carrom.repo.PhysicsEngineConstants;

public class QueenCoverAwaitedHandler extends AbstractCarromState implements PhysicsEngineConstants {

    @Override
    public CarromState handle() throws InterruptedException {

        int blackCoinPocketed = CurrentMoveCoins.instance.getCount(CoinType.BLACK);
        int whiteCoinPocketed = CurrentMoveCoins.instance.getCount(CoinType.WHITE);
        if(whiteCoinPocketed == 0 && blackCoinPocketed == 0){
            placeCoinOnBoard(CoinPool.instance.getQueen());
        } else{
            updateQueen(CurrentMoveCoins.instance.getFirst());
        }
        updatePlayerScore();

        if(PlayerPool.instance.currPlayer().getCoinToGet() == CoinType.BLACK &&  blackCoinPocketed == 0 ||
            PlayerPool.instance.currPlayer().getCoinToGet() == CoinType.WHITE &&  whiteCoinPocketed == 0
        ){
            PlayerPool.instance.changePlayer();
        }
        GlobalConfig.instance.setQueenCoverAwaited(false);
        return CarromStateList.PLACE_STRIKER;
    }

}
