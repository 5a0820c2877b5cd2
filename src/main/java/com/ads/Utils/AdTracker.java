/*
 * Keeps the context of the screen created last and, on the first onActivityCreate of the process,
 * reads the bundled ad settings into AdSettings and AdCache, then initialises NativeAdLoader and
 * TSVideoAdCache. The popup and native show calls pass a fixed kind number to AdScheduler, and the
 * video listener sits in a static field for other classes to read. Clicks, errors and tracking
 * events only reach Logcat.
 */
package com.ads.Utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ads.game.wrapper.CallBack.TSVideoAdsListener;
import com.adsdk.Strategy.AdCache;
import com.adsdk.Strategy.AdScheduler;
import com.adsdk.Strategy.NativeAdLoader;
import com.adsdk.Strategy.TSVideoAdCache;
import com.i.nqn.xwk.ads.AdConfig;
import com.i.nqn.xwk.ads.AdSettings;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Keeps the current screen's context, prepares the ads once per process and hands the show
 * calls on. The analytics service is not here, so tracking goes to Logcat.
 */
public class AdTracker {
    private static final String TAG = "AdTracker";
    /** Ad settings that ship with the app, in assets. */
    static final String SETTINGS_FILE = "ads.json";

    /**
     * Replaced on each onActivityCreate, so it holds the context of the most recently created
     * screen.
     */
    private static Context activityContext;
    private static boolean prepared;
    private static TSVideoAdsListener videoAdListener;

    public static void onActivityCreate(Context context) {
        activityContext = context;
        // The flag is set before prepareAds runs, so a prepare that fails is not retried by later
        // screens.
        if (!prepared) {
            prepared = true;
            prepareAds(context);
        }
    }

    public static Context getActivityContext() {
        return activityContext;
    }

    /**
     * Puts every slot of the settings file into AdCache, then preloads the exit ad and sets up
     * video.
     */
    public static void prepareAds(Context context) {
        try {
            // A missing asset, bad JSON or a missing "slots" object all land in the catch; slots
            // put before the failure stay in AdCache and the rest are skipped.
            JSONObject settings = new JSONObject(new String(
                    StreamUtil.readStream(context.getAssets().open(SETTINGS_FILE)), "UTF-8"));
            AdSettings.getInstance().load(settings);
            JSONObject slots = settings.getJSONObject("slots");
            for (Iterator<String> ids = slots.keys(); ids.hasNext(); ) {
                String id = ids.next();
                // Each slot is stored under its JSON key, which is also the id handed to its
                // AdConfig, so the ids in AdIds must match the file's slot names.
                AdCache.getInstance().putAd(id, new AdConfig(context, id, slots.getJSONObject(id)));
            }
        } catch (Exception e) {
            Log.e(TAG, "ad settings unreadable", e);
        }
        // Runs even when the settings could not be read.
        NativeAdLoader.init(context);
        TSVideoAdCache.init(context);
    }

    public static void showPopupAd(Context context) {
        AdScheduler.getInstance().show(context, 1);
    }

    public static void showNativeAd(Context context) {
        AdScheduler.getInstance().show(context, 2);
    }

    public static void showExitAd(Context context) {
        NativeAdLoader.init(context);
    }

    public static void setVideoAdListener(TSVideoAdsListener listener) {
        videoAdListener = listener;
    }

    public static TSVideoAdsListener getVideoAdListener() {
        return videoAdListener;
    }

    public static void reportAdClick(Context context) {
        Log.i(TAG, "ad click on " + context.getClass().getSimpleName());
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(String message, int code) {
        Log.e(TAG, message + code);
    }

    public static void track(String event) {
        Log.i(TAG, event);
    }

    public static void track(String event, Object value) {
        Log.i(TAG, event + " " + value);
    }

    public static void trackActivity(Activity activity) {
        Log.i(TAG, "ad page " + activity.getClass().getSimpleName());
    }
}
