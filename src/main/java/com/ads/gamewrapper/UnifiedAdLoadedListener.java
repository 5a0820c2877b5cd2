/*
 * Receives a loaded AdMob unified native ad for the exit screen. It logs the ad and records
 * admobLoadedEvent. It then passes the ad, with the activity's context, to bindAdmobAd.
 */
package com.ads.gamewrapper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ads.Utils.AdTracker;
import com.ads.Utils.StringDecoder;
import com.ads.Utils.EventLogger;

class UnifiedAdLoadedListener
implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final TMExitActivity exitActivity;

    UnifiedAdLoadedListener(TMExitActivity activity) {
        this.exitActivity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        AdTracker.log(StringDecoder.decode(StringDecoder.encodedString39));
        EventLogger.logEvent(this.exitActivity.admobLoadedEvent);
        this.exitActivity.bindAdmobAd(this.exitActivity.context, unifiedNativeAd);
    }
}
