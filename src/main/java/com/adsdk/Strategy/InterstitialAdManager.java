/*
 * Builds an interstitial for one ad entry, choosing Facebook or AdMob by the entry's platform
 * name, and shows it from its own load callback. A failed load asks the AdScheduler singleton to
 * display the next entry. An entry for any other platform is neither loaded nor passed on.
 */
package com.adsdk.Strategy;

import android.content.Context;

import com.ads.Utils.AdSdkManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.i.nqn.xwk.ads.AdInfo;
import com.i.nqn.xwk.ads.AdKeys;

/**
 * Loads an interstitial on the entry's platform and shows it once loaded. A failed load moves the
 * scheduler on to the group's next entry, as the native listeners do.
 */
public class InterstitialAdManager {
    /**
     * Created on first use by getInstance and shared from then on.
     */
    private static InterstitialAdManager instance;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void loadAd(Context context, AdInfo adInfo) {
        // The platform is matched case-insensitively, so "Facebook" and "facebook" both select
        // this branch.
        if (adInfo.getPlatform().equalsIgnoreCase(AdKeys.keyFacebook)) {
            // Declared final so the listener below can call show on this same ad.
            final InterstitialAd ad = new InterstitialAd(context, adInfo.getAdId());
            ad.setAdListener(new AdListener() {
                @Override
                public void onError(Ad failed, AdError error) {
                    AdSdkManager.log("interstitial failed: ", error.getErrorMessage());
                    // This hands the slot on to the scheduler's next entry instead of leaving the
                    // place empty.
                    AdScheduler.getInstance().displayNext();
                }

                @Override
                public void onAdLoaded(Ad loaded) {
                    // Showing from the load callback means the ad appears only after it has
                    // loaded, never before.
                    ad.show();
                }

                @Override
                public void onAdClicked(Ad clicked) {
                }

                @Override
                public void onLoggingImpression(Ad shown) {
                }
            });
            ad.loadAd();
        } else if (adInfo.getPlatform().equalsIgnoreCase(AdKeys.keyAdMob)) {
            // Written with its full name because Facebook's InterstitialAd is already imported
            // under the short name.
            final com.google.android.gms.ads.InterstitialAd ad = new com.google.android.gms.ads.InterstitialAd(context);
            ad.setAdUnitId(adInfo.getAdId());
            ad.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    AdSdkManager.log("interstitial failed: ", errorCode);
                    // The same fallback as the Facebook branch, so a failure on either platform
                    // moves on in the same way.
                    AdScheduler.getInstance().displayNext();
                }

                @Override
                public void onAdLoaded() {
                    ad.show();
                }
            });
            ad.loadAd(new AdRequest.Builder().build());
        }
    }
}
