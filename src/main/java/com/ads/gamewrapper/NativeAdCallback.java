/*
 * Facebook native ad listener for the exit screen. When an ad loads, it is logged and
 * fbLoadedEvent is recorded. bindFacebookAd is then called with the activity's fbNativeAd field
 * rather than the Ad argument. A click is reported to AdTracker with the activity's context.
 */
package com.ads.gamewrapper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.ads.Utils.AdTracker;
import com.ads.Utils.StringDecoder;
import com.ads.Utils.EventLogger;

import org.json.JSONException;
import org.json.JSONObject;

class NativeAdCallback
implements NativeAdListener {
    final TMExitActivity exitActivity;

    NativeAdCallback(TMExitActivity activity) {
        this.exitActivity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdTracker.reportAdClick(this.exitActivity.context);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AdTracker.log(StringDecoder.decode(StringDecoder.encodedString37));
        EventLogger.logEvent(this.exitActivity.fbLoadedEvent);
        this.exitActivity.bindFacebookAd(this.exitActivity.fbNativeAd);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The log line joins the decoded prefix, the error code and the message.
        AdTracker.log(StringDecoder.decode(StringDecoder.encodedString36) + adError.getErrorCode() + " msg:" + adError.getErrorMessage());
        // The event extra holds the error code and message under decoded keys; a JSONException
        // only prints, and the event is still logged.
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(StringDecoder.encodedData74), adError.getErrorCode());
            object.put(StringDecoder.decode(StringDecoder.encodedData435), adError.getErrorMessage());
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        EventLogger.logEventWithExtra(this.exitActivity.fbFailedEvent, object);
        // After every error, the exit screen moves on to its next ad source.
        this.exitActivity.loadNextAd();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
