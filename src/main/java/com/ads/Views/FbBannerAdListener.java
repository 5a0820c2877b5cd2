/*
 * Handles Facebook banner events for one TMBannerAdView: an error logs the SDK's message and calls
 * loadBanner again, and a load puts mFbAdView into m_AdFrameLayout.
 */
package com.ads.Views;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.ads.Utils.AdSdkManager;

/**
 * Facebook横幅广告监听器: a failure tries the group's next entry.
 */
class FbBannerAdListener implements AdListener {

    final TMBannerAdView bannerView;

    FbBannerAdListener(TMBannerAdView view) {
        bannerView = view;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdSdkManager.log("fb banner failed: ", adError.getErrorMessage());
        bannerView.loadBanner();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        bannerView.m_AdFrameLayout.addView(bannerView.mFbAdView);
    }

    /**
     * Clicks and impressions need no action here; the interface requires both methods.
     */
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
