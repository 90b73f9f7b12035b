/*
 * Loads and shows AdMob rewarded ads through one shared instance bound to the game's activity.
 * setGameActivity must be called first; until then loadAd and displayAd only log an error.
 * displayAd shows the stored ad on the UI thread and pauses the game until the ad is dismissed or
 * fails. After either outcome it clears the ad and starts a new load. When the user earns the
 * reward, the optional OnPowderRefilledListener is notified.
 */
package com.game.carrom.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.game.carrom.fsm.FSM;
import com.game.carrom.main.R;
import com.game.carrom.repo.GlobalConfig;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdHelper {

    /**
     * Single shared instance, so the activity, the loaded ad and the listener are shared by every
     * caller.
     */
    public static final RewardedAdHelper instance = new RewardedAdHelper();

    private static final String TAG = "RewardedAdHelper";

    private RewardedAd mRewardedAd;

    private Activity gameActivity;

    public void setOnPowderRefilledListener(OnPowderRefilledListener onPowderRefilledListener) {
        this.onPowderRefilledListener = onPowderRefilledListener;
    }

    private OnPowderRefilledListener onPowderRefilledListener;

    public void setGameActivity(Activity gameActivity) {
        this.gameActivity = gameActivity;
    }

    /**
     * This load is asynchronous, so displayAd may still find no ad right after it is called.
     */
    public void loadAd() {
        if (gameActivity == null) {
            Log.e(TAG, "loadAd: Activity is null");
            return;
        }
        String adUnitId = gameActivity.getString(R.string.ad_unit_id_rewarded);
        Log.d(TAG, "loadAd: Starting to load rewarded ad with ID: " + adUnitId);

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, createNonPersonalizedAdsBundle())
                .build();

        RewardedAd.load(gameActivity, adUnitId, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(TAG, "onAdFailedToLoad: Ad failed to load. Error: " + loadAdError.getMessage());
                        // A failed load leaves no ad. The next load only starts when displayAd is
                        // called again.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(final RewardedAd rewardedAd) {
                        Log.d(TAG, "onAdLoaded: Rewarded ad loaded successfully.");
                        mRewardedAd = rewardedAd;
                    }
                });
    }

    private Bundle createNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    public void displayAd() {
        if (gameActivity == null) {
            Log.e(TAG, "displayAd: Activity is null");
            return;
        }
        // Runs on the UI thread because showing an ad and making a Toast need it, and displayAd
        // may be called from elsewhere.
        gameActivity.runOnUiThread(() -> {
            if (mRewardedAd != null) {
                Log.d(TAG, "displayAd: Showing rewarded ad.");
                // The game is paused before the callbacks are attached. Both the dismissed and the
                // failed paths resume it.
                FSM.instance.pauseGame();
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d(TAG, "onAdDismissedFullScreenContent: Ad dismissed.");
                        // Both outcomes call the same reset that InterstitialAdHelper makes after
                        // an interstitial is dismissed.
                        GlobalConfig.instance.resetInterstitialAdDisplayTime();
                        FSM.instance.resumeGame();
                        // A shown ad is not reused, so the field is cleared before a fresh load
                        // starts.
                        mRewardedAd = null;
                        loadAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e(TAG, "onAdFailedToShowFullScreenContent: Ad failed to show. Error: " + adError.getMessage());
                        GlobalConfig.instance.resetInterstitialAdDisplayTime();
                        FSM.instance.resumeGame();
                        mRewardedAd = null;
                        loadAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(TAG, "onAdShowedFullScreenContent: Ad showed.");
                    }
                });

                // The reward callback is separate from the dismissal callbacks. The listener is
                // skipped when none is set, and the game still resumes on dismissal.
                mRewardedAd.show(gameActivity, rewardItem -> {
                    Log.d(TAG, "onUserEarnedReward: User earned reward.");
                    if (onPowderRefilledListener != null) {
                        onPowderRefilledListener.onPowderRefilled();
                    }
                });
            } else {
                // In this branch the game is neither paused nor resumed. The user gets a Toast,
                // and a load is started for the next try.
                Log.w(TAG, "displayAd: Ad not ready yet.");
                Toast.makeText(gameActivity, "Ad not ready yet. Please try again in a few seconds.", Toast.LENGTH_SHORT).show();
                loadAd();
            }
        });
    }
}
