/*
 * Receives AdMob callbacks for the exit screen. A load failure logs its error code through
 * AdTracker and records admobFailedEvent with the code in a JSON extra. It then calls loadNextAd
 * so the exit screen tries another ad. Opening an ad reports a click with the activity's context.
 * The loaded and clicked callbacks do nothing.
 */
package com.ads.gamewrapper;

import com.google.android.gms.ads.AdListener;
import com.ads.Utils.AdTracker;
import com.ads.Utils.StringDecoder;
import com.ads.Utils.EventLogger;

import org.json.JSONException;
import org.json.JSONObject;

class AdMobListener
extends AdListener {
    final TMExitActivity exitActivity;

    AdMobListener(TMExitActivity activity) {
        this.exitActivity = activity;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdTracker.logError(StringDecoder.decode(StringDecoder.encodedString36), errorCode);
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(StringDecoder.encodedData74), errorCode);
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        EventLogger.logEventWithExtra(this.exitActivity.admobFailedEvent, object);
        this.exitActivity.loadNextAd();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
        AdTracker.reportAdClick(this.exitActivity.context);
    }
}
