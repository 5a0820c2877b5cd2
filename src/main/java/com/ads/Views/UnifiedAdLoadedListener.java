/*
 * Receives a loaded AdMob native ad for NativeAdManager, tracks it with its ad id and logs
 * success. It stores the ad as the manager's unified ad with source 1 and status 3, then launches
 * the native page, which moves status to 4. Unlike the Facebook path, there is no check that skips
 * the launch when an ad is already loaded.
 */
package com.ads.Views;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ads.Utils.AdTracker;
import com.ads.Utils.EventLogger;
import com.ads.Utils.StringDecoder;

/**
 * UnifiedNativeAdLoaded的监听器
 */
class UnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final NativeAdManager adManager;
    final String adId;

    UnifiedAdLoadedListener(NativeAdManager a, String id) {
        adManager = a;
        adId = id;
    }

    /**
     * UnifiedNative原生广告加载完成
     * @param unifiedNativeAd UnifiedNativeAd对象
     */
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        AdTracker.track(StringDecoder.decode(StringDecoder.encodedData434) + adId);
        EventLogger.logEvent(adManager.admobLoadedEventKey);
        adManager.status = 3;
        adManager.adSource = 1;
        adManager.unifiedNativeAd = unifiedNativeAd;
        // 加载原生广告View并显示
        adManager.launchNativeActivity();
    }
}
