/*
 * Handles AdMob banner events for one TMBannerAdView: a failed load logs the error code and calls
 * loadBanner again, and a finished load puts mAdmobAdView into m_AdFrameLayout.
 */
package com.ads.Views;

import com.google.android.gms.ads.AdListener;
import com.ads.Utils.AdSdkManager;

/**
 * AdMob横幅广告监听器: a failure tries the group's next entry.
 */
class AdmobBannerAdListener extends AdListener {

    final TMBannerAdView bannerView;

    AdmobBannerAdListener(TMBannerAdView view) {
        bannerView = view;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdSdkManager.log("admob banner failed: ", errorCode);
        bannerView.loadBanner();
    }

    @Override
    public void onAdLoaded() {
        // The view joins the frame only once its ad has loaded.
        bannerView.m_AdFrameLayout.addView(bannerView.mAdmobAdView);
    }
}
