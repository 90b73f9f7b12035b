/*
 * Callback that RewardedAdHelper fires when the user earns a reward.
 */
package com.game.carrom.activities;

public interface OnPowderRefilledListener {
    void onPowderRefilled();
}
