/*
 * Loads and shows AdMob interstitial ads that request non-personalized ads. loadAd stores a loaded
 * ad in a field, and showAd consumes it. showAd pauses the game while the ad is on screen and
 * resumes it afterwards. Each dismissal or failed show starts a new load, so one ad is kept in
 * flight.
 */
package com.game.carrom.activities;

import android.app.Activity;
import android.os.Bundle;

import com.game.carrom.fsm.FSM;
import com.game.carrom.main.R;
import com.game.carrom.repo.GlobalConfig;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdHelper {

    /**
     * Holds the loaded ad until it is shown. It is null before the first load finishes, after a
     * failed load, and once an ad has been shown.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * The load is asynchronous, so the ad only becomes available when onAdLoaded runs.
     */
    public void loadAd(final Activity activity) {
        InterstitialAd.load(activity, activity.getString(R.string.ad_unit_id_interstitial),
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, createNonPersonalizedAdsBundle())
                        .build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    public void showAd(final Activity activity) {
        // The ad is shown only when one is loaded and GlobalConfig allows it. Otherwise the game
        // is resumed right away, so callers reach a resumed game on both paths.
        if (mInterstitialAd != null && GlobalConfig.instance.timeToShowAd()) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Only a dismissal resets the display time; a failed show resumes the game
                    // without resetting it.
                    GlobalConfig.instance.resetInterstitialAdDisplayTime();
                    FSM.instance.resumeGame();
                    loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    FSM.instance.resumeGame();
                    loadAd(activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The shown ad is cleared here, so a second showAd before the next load
                    // finishes takes the resume branch.
                    mInterstitialAd = null;
                }
            });
            // The game is paused before show so it does not keep running behind the full-screen
            // ad.
            FSM.instance.pauseGame();
            mInterstitialAd.show(activity);
        } else {
            FSM.instance.resumeGame();
        }
    }

    private Bundle createNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        // The AdMob "npa" extra set to "1" asks for non-personalized ads.
        extras.putString("npa", "1");
        return extras;
    }
}
