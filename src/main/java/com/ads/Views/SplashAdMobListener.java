/*
 * Logs AdMob failures for the splash view by tracking the error code and sending it with the
 * view's failed-event key. Load and click do nothing. Unlike the Facebook splash listener, a
 * failure here does not call showNextAd.
 */
package com.ads.Views;

import com.google.android.gms.ads.AdListener;
import com.ads.Utils.AdTracker;
import com.ads.Utils.EventLogger;
import com.ads.Utils.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页AdMob广告监听器
 */
class SplashAdMobListener extends AdListener {

    final TMSplashView splashView;

    SplashAdMobListener(TMSplashView s) {
        splashView = s;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdTracker.track(StringDecoder.decode(StringDecoder.encodedData471), errorCode);
        // 发送事件
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(StringDecoder.encodedData74), errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventLogger.logEventWithExtra(splashView.failedEventKey, jsonObj);
    }

    @Override
    public void onAdLoaded() {
        // 啥也不干
    }

    @Override
    public void onAdClicked() {
        // 啥也不干
    }
}
