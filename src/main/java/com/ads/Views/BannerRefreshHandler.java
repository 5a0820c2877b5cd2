/*
 * Handler for TMBannerAdView's refresh messages: what 0 calls loadBanner, and any other what is
 * ignored.
 */
package com.ads.Views;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 reloads the banner.
 */
class BannerRefreshHandler extends Handler {

    final TMBannerAdView bannerView;

    BannerRefreshHandler(TMBannerAdView view) {
        bannerView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            bannerView.loadBanner();
        }
    }
}
