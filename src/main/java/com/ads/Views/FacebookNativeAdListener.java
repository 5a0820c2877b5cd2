/*
 * Handles Facebook native ad events for NativeAdManager. On error it sets the manager to idle and
 * tracks and logs the error code and message. It then destroys the manager's current native ad and
 * asks the scheduler for the next ad. On load it tracks the ad id and logs success, marks the
 * manager loaded from source 0, and launches the native page unless status is already 3. A click
 * finishes the page the manager holds.
 */
package com.ads.Views;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.ads.Utils.AdTracker;
import com.ads.Utils.EventLogger;
import com.ads.Utils.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facebook原生广告监听器
 */
class FacebookNativeAdListener implements NativeAdListener {

    final NativeAdManager adManager;
    final String adId;

    FacebookNativeAdListener(NativeAdManager a, String id) {
        adManager = a;
        adId = id;
    }

    /**
     * 广告获取失败
     * @param ad 广告对象
     * @param adError 错误对象
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // 加载状态恢复为空
        adManager.status = 0;
        // The tracked text joins the code and the message, while the JSON below keeps them as
        // separate fields.
        AdTracker.track(StringDecoder.decode(StringDecoder.encodedData433), adError.getErrorCode() + " msg:" + adError.getErrorMessage());
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(StringDecoder.encodedData74), adError.getErrorCode());
            jsonObj.put(StringDecoder.decode(StringDecoder.encodedData435), adError.getErrorMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventLogger.logEventWithExtra(adManager.fbFailedEventKey, jsonObj);
        // 销毁原生广告
        if (adManager.nativeAd != null) {
            // The destroyed object stays in nativeAd until the next Facebook load replaces it.
            adManager.nativeAd.destroy();
        }
        // 继续拉取下一个广告
        com.adsdk.Strategy.AdScheduler.getInstance().displayNext();
    }

    /**
     * 加载广告成功
     * @param ad Ad
     */
    @Override
    public void onAdLoaded(Ad ad) {
        AdTracker.track(StringDecoder.decode(StringDecoder.encodedData434) + adId);
        EventLogger.logEvent(adManager.fbLoadedEventKey);
        // Returns early only when status is exactly 3 (loaded). Any other value, including 4
        // (showing), goes on to launch.
        if (adManager.status == 3) {
            return;
        }
        adManager.status = 3;
        adManager.adSource = 0;
        // 加载原生广告View并显示
        adManager.launchNativeActivity();
    }

    /**
     * 点击广告
     * @param ad Ad
     */
    @Override
    public void onAdClicked(Ad ad) {
        // 关闭原生页面
        if (adManager.activity != null) {
            adManager.activity.finish();
            // finish only asks the page to close, so the same reference can still be passed to
            // tracking right after it.
            AdTracker.trackActivity(adManager.activity);
        }
    }

    /**
     * 广告资源下载完毕
     * @param ad Ad
     */
    @Override
    public void onMediaDownloaded(Ad ad) {
        AdTracker.track(StringDecoder.decode(StringDecoder.encodedData432));
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
