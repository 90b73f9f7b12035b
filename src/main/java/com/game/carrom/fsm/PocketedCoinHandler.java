/*
 * After a move that pocketed coins, the turn passes when none of the current player's target
 * colour went in. The score update runs after any turn change, and play returns to striker
 * placement.
 */
package com.game.carrom.fsm;

import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.repo.PhysicsEngineConstants;

public class PocketedCoinHandler extends AbstractCarromState implements PhysicsEngineConstants {

    @Override
    public CarromState handle() throws InterruptedException {

        if(CurrentMoveCoins.instance.getCount(PlayerPool.instance.currPlayer().getCoinToGet()) == 0){
            PlayerPool.instance.changePlayer();
        }
        updatePlayerScore();

        return CarromStateList.PLACE_STRIKER;
    }
}
