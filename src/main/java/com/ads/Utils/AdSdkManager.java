/*
 * Writes ad traces, placements and load messages to Logcat at debug level under the tag
 * AdSdkManager; each method writes one line and keeps no state.
 */
package com.ads.Utils;

import android.content.Context;
import android.util.Log;

/**
 * Ad traces. The analytics service is not here, so they go to Logcat.
 */
public class AdSdkManager {
    private static final String TAG = "AdSdkManager";

    public static void trace(Context context, String place) {
        Log.d(TAG, "show " + place);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /**
     * Joins the two parts with no separator, so log("admob banner failed: ", 3) writes "admob
     * banner failed: 3".
     */
    public static void log(String message, Object value) {
        Log.d(TAG, message + value);
    }

    public static void trackPlacement(Context context, String placement) {
        Log.d(TAG, "placement " + placement);
    }

    public static void trackLoad(String message) {
        Log.d(TAG, message);
    }
}
