/*
 * AdMob listener for NativeAdLoader's preload: on failure it logs the error code, records the
 * failure event with the code attached and clears the loader's ready flag, while load and click
 * callbacks do nothing.
 */
package com.adsdk.Strategy;

import com.google.android.gms.ads.AdListener;
import com.ads.Utils.EventLogger;
import com.ads.Utils.AdSdkManager;
import com.ads.Utils.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

final class AdMobListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdSdkManager.log(StringDecoder.decode(StringDecoder.encodedData72), errorCode);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(StringDecoder.encodedData74), errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the Facebook error path, a failure here does not call loadNextAd, so the preload
        // chain stops at this entry.
        EventLogger.logEventWithExtra(NativeAdLoader.adMobFailedEvent, jsonObj);
        NativeAdLoader.adReady = false;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClicked() {
    }

}
