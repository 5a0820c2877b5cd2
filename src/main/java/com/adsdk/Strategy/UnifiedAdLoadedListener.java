/*
 * AdMob unified native ad callback for NativeAdLoader. It stores the loaded ad and marks the
 * loader ready with the AdMob source. It then logs the unit id it was built with, records the
 * loaded event, and asks the loader to load the next entry.
 */
package com.adsdk.Strategy;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ads.Utils.EventLogger;
import com.ads.Utils.AdSdkManager;

final class UnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    /**
     * Unit id given at construction, used only in the log line.
     */
    final String unitId;

    UnifiedAdLoadedListener(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        NativeAdLoader.adMobAd = unifiedNativeAd;
        NativeAdLoader.readyState = NativeAdLoader.ADMOB_AD;
        NativeAdLoader.adReady = true;
        AdSdkManager.log("pre load exit ad ready:" + unitId);
        EventLogger.logEvent(NativeAdLoader.adMobLoadedEvent);
        NativeAdLoader.loadNextAd();
    }
}
