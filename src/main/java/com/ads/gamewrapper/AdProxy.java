/*
 * Singleton facade that the game calls for ads; most methods forward straight to AdTracker,
 * UpdateUtil, TSVideoAdCache or AdScheduler. The run methods wrap a scheduler or MagicDo call in a
 * task and post it to the UI thread of the given Activity. getInstance creates the instance
 * lazily, and destroy drops it, so the next getInstance builds a fresh one. setVideoAdListener
 * stores the listener in AdTracker and then starts a looper thread that runs setListenerTask to
 * pass the listener on to TSVideoAdCache.
 */
package com.ads.gamewrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ads.game.wrapper.CallBack.AdSuccessListener;
import com.ads.game.wrapper.CallBack.TSVideoAdsListener;
import com.adsdk.Strategy.TSVideoAdCache;
import com.ads.Utils.AdTracker;
import com.ads.Utils.StringDecoder;
import com.ads.Utils.UpdateUtil;

public class AdProxy {
    private static AdProxy s_TMProxy;
    /**
     * Private and only ever assigned false in this class, by its initializer, destroy and
     * resetInit, so isInited returns false.
     */
    private boolean mIsInitedAd = false;
    /**
     * Built once per instance and shared by every ListenerThread that this proxy starts.
     */
    final Runnable setListenerTask = new ListenerSetupTask(this);

    static {
        s_TMProxy = null;
    }

    /**
     * Returns the shared instance, building a new one when none exists yet or after destroy has
     * cleared it.
     */
    public static AdProxy getInstance() {
        if (s_TMProxy == null) {
            s_TMProxy = new AdProxy();
        }
        return s_TMProxy;
    }

    public void checkForUpdate(Context context) {
        UpdateUtil.checkUpdate(context);
    }

    public Context getActivityContext() {
        return AdTracker.getActivityContext();
    }

    public boolean isInited() {
        return this.mIsInitedAd;
    }

    public void showPopupAd(Context context) {
        AdTracker.showPopupAd(context);
    }

    public void launchExitActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, TMExitActivity.class);
            // An existing TMExitActivity comes forward and the activities above it are cleared.
            // Afterwards the caller is finished, so it must be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            ((Activity)context).finish();
        }
    }

    /**
     * Same as launchExitActivity, but it also adds a boolean extra set to true under a key decoded
     * by StringDecoder.
     */
    public void launchExitActivityWithFlag(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, TMExitActivity.class);
            intent.putExtra(StringDecoder.decode(StringDecoder.encodedString5), true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            ((Activity)context).finish();
        }
    }

    public void destroy() {
        this.mIsInitedAd = false;
        s_TMProxy = null;
    }

    /**
     * Does no ad setup and leaves mIsInitedAd unchanged; it only calls onSuccess when the callback
     * is non-null.
     */
    public synchronized void init(Context context, AdSuccessListener callBack) {
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /**
     * Every screen reports its creation here; AdTracker keeps the context and prepares the ads
     * once per process.
     */
    public void onActivityCreate(Context context) {
        AdTracker.onActivityCreate(context);
    }

    public void prepareAds(Context context) {
        AdTracker.prepareAds(context);
    }

    public void resetInit() {
        this.mIsInitedAd = false;
    }

    /**
     * If the Context is not an Activity, the cast throws ClassCastException, which is caught and
     * printed, so no task runs; the three runStrategy methods behave the same way.
     */
    public void runMagicDo(Context context) {
        try {
            ((Activity)context).runOnUiThread(new MagicDoTask(this, context));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void runStrategyOne(Context context) {
        try {
            ((Activity)context).runOnUiThread(new StrategyOneTask(this, context));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void runStrategyTwo(Context context) {
        try {
            ((Activity)context).runOnUiThread(new StrategyTwoTask(this, context));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void runStrategyZero(Context context) {
        try {
            ((Activity)context).runOnUiThread(new StrategyZeroTask(this, context));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVideoAdListener(TSVideoAdsListener listener) {
        AdTracker.setVideoAdListener(listener);
        // The listener is stored in AdTracker before the thread starts, so setListenerTask finds
        // it when it runs on that thread's looper.
        new ListenerThread(this).start();
    }

    public void showExitAd(Context context) {
        AdTracker.showExitAd(context);
    }

    public void showNativeAd(Context context) {
        AdTracker.showNativeAd(context);
    }

    public void showVideoAd(Context context) {
        TSVideoAdCache.showVideoAd(context);
    }
}
