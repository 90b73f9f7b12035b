/*
 * Settles the queen after a move. If a cover coin was pocketed in the same move, the queen is
 * updated with it; otherwise the queen is dropped from this move's coins and a cover is marked as
 * awaited. The score is then updated and play returns to striker placement.
 */
package com.game.carrom.fsm;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.repo.GlobalConfig;
import com.game.carrom.repo.PhysicsEngineConstants;

public class PauseHandler extends AbstractCarromState implements PhysicsEngineConstants {
    @Override
    public CarromState handle() throws InterruptedException {

        Coin queen = CoinPool.instance.getQueen();
        Coin queenCover = CurrentMoveCoins.instance.getQueenCover();

        if (queenCover != null) {
            updateQueen(queenCover);
        } else {
            CurrentMoveCoins.instance.removeCoin(queen);
            GlobalConfig.instance.setQueenCoverAwaited(true);
        }

        updatePlayerScore();

        return CarromStateList.PLACE_STRIKER;
    }
}
