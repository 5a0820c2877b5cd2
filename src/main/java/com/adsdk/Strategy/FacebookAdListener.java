/*
 * Facebook native ad listener for NativeAdLoader's preload. A loaded ad marks the loader ready
 * with the Facebook source. An error clears the ready flag and the held ad, records the code and
 * message as an event, and moves the loader on to its next configured entry. The media, click and
 * impression callbacks do nothing.
 */
package com.adsdk.Strategy;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.ads.Utils.EventLogger;
import com.ads.Utils.AdSdkManager;
import com.ads.Utils.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

final class FacebookAdListener implements NativeAdListener {

    @Override
    public void onAdLoaded(Ad ad) {
        // Ad was loaded properly
        AdSdkManager.log(StringDecoder.decode(StringDecoder.encodedData75));
        EventLogger.logEvent(NativeAdLoader.fbLoadedEvent);

        // readyState tells getReadyState callers to take the ad from getFbAd rather than
        // getAdMobAd.
        NativeAdLoader.adReady = true;
        NativeAdLoader.readyState = NativeAdLoader.FACEBOOK_AD;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(final Ad ad, AdError error) {
        // Ad error callback
        NativeAdLoader.adReady = false;
        NativeAdLoader.fbAd = null;

        AdSdkManager.log(StringDecoder.decode(StringDecoder.encodedData72) + error.getErrorCode() + " msg:" + error.getErrorMessage());
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(StringDecoder.encodedData74), error.getErrorCode());
            jsonObj.put(StringDecoder.decode(StringDecoder.encodedData435), error.getErrorMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventLogger.logEventWithExtra(NativeAdLoader.getErrorEvent(), jsonObj);
        // Moves on to the next entry of group 0; once the entries run out, loadCurrentAd returns
        // without loading anything.
        NativeAdLoader.loadNextAd();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
