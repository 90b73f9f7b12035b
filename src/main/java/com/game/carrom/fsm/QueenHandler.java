/*
 * Handles a move that pocketed the queen. A cover coin pocketed in the same move updates the
 * queen. Without one, the queen is dropped from this move's coins and a cover is marked as
 * awaited, before the score is updated and striker placement follows.
 */
package com.game.carrom.fsm;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.repo.GlobalConfig;
import com.game.carrom.repo.PhysicsEngineConstants;

public class QueenHandler extends AbstractCarromState implements PhysicsEngineConstants {

    @Override
    public CarromState handle() throws InterruptedException {

        Coin queen = CoinPool.instance.getQueen();
        Coin queenCover = CurrentMoveCoins.instance.getQueenCover();

        if(queenCover != null){
            updateQueen(queenCover);
        } else{
            CurrentMoveCoins.instance.removeCoin(queen);
            GlobalConfig.instance.setQueenCoverAwaited(true);
        }
        updatePlayerScore();
        return CarromStateList.PLACE_STRIKER;
    }

}
