/*
 * Handles AdMob events for the native ad flow that NativeAdManager runs. When a load fails, it
 * tracks and logs the error code, sets the manager back to idle with no source, and asks the
 * scheduler for the next ad. A click closes the page the manager holds, and an open is tracked
 * against that page.
 */
package com.ads.Views;

import com.google.android.gms.ads.AdListener;
import com.ads.Utils.AdTracker;
import com.ads.Utils.EventLogger;
import com.ads.Utils.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdMob广告监听器
 */
class AdMobListener extends AdListener {

    final NativeAdManager adManager;

    AdMobListener(NativeAdManager a) {
        adManager = a;
    }

    /**
     * 加载广告失败
     * @param errorCode 失败代码
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
                AdTracker.track(StringDecoder.decode(StringDecoder.encodedData433), errorCode);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(StringDecoder.encodedData74), errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventLogger.logEventWithExtra(adManager.admobFailedEventKey, jsonObj);
        // 加载状态恢复为空
        adManager.status = 0;
        // A source of -1 means no network owns an ad, so getAdSource reports none until a later
        // load succeeds.
        adManager.adSource = -1;
        // 继续拉取下一个广告
        com.adsdk.Strategy.AdScheduler.getInstance().displayNext();
    }

    /**
     * Left empty because loadAdMobAd sends the loaded ad to UnifiedAdLoadedListener, which sets
     * the status and launches the page.
     */
    @Override
    public void onAdLoaded() {

    }

    /**
     * 点击广告
     */
    @Override
    public void onAdClicked() {
        // 关闭原生页面
        if (adManager.activity != null) {
            adManager.activity.finish();
        }
    }

    /**
     * 广告被打开
     */
    @Override
    public void onAdOpened() {
        if (adManager.activity != null) {
            AdTracker.trackActivity(adManager.activity);
        }
    }
}
