/*
 * Preloads one native ad from the configuration cached under the native ad id, trying the entries
 * of its first group in order, each from either Facebook or AdMob. State is static and shared with
 * the three listener classes, which set adReady, readyState and the ad objects. Callers poll
 * isAdReady and getReadyState, then take getFbAd or getAdMobAd. init must run first because it
 * stores the context and config that loadCurrentAd and the loaders read. A Facebook error or an
 * AdMob success moves on to the next entry through loadNextAd.
 */
package com.adsdk.Strategy;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ads.Utils.AdIds;
import com.ads.Utils.EventLogger;
import com.ads.Utils.AdSdkManager;
import com.ads.Utils.StringDecoder;
import com.i.nqn.xwk.ads.AdConfig;
import com.i.nqn.xwk.ads.AdGroup;
import com.i.nqn.xwk.ads.AdInfo;
import com.i.nqn.xwk.ads.AdKeys;

public class NativeAdLoader {

    private static final String fbLoadEvent = StringDecoder.decode(StringDecoder.encodedData63);
    static final String fbLoadedEvent = StringDecoder.decode(StringDecoder.encodedData64);
    private static final String fbErrorEvent = StringDecoder.decode(StringDecoder.encodedData65);
    private static final String adMobLoadEvent = StringDecoder.decode(StringDecoder.encodedData66);
    static final String adMobLoadedEvent = StringDecoder.decode(StringDecoder.encodedData67);
    static final String adMobFailedEvent = StringDecoder.decode(StringDecoder.encodedData68);
    private static final String pendingEvent = StringDecoder.decode(StringDecoder.encodedData69);
    private static final String spareEvent = StringDecoder.decode(StringDecoder.encodedData70);
    private static final String initEvent = StringDecoder.decode(StringDecoder.encodedData71);

    /**
     * Set by init and used for every load request.
     */
    private static Context context;

    static NativeAd fbAd = null;
    static UnifiedNativeAd adMobAd = null;
    /**
     * Set to true by a listener when an ad loads; cleared when a Facebook request starts or any
     * load fails.
     */
    static boolean adReady = false;
    /**
     * Stays -1 until the first successful load, then holds FACEBOOK_AD or ADMOB_AD for the source
     * that loaded last.
     */
    static int readyState = -1;

    public static final int FACEBOOK_AD = 0;
    public static final int ADMOB_AD = 1;
    private static AdConfig adBean = null;
    /**
     * Entry cursor within group 0; it starts at -1 so loadCurrentAd's increment makes the first
     * load use entry 0.
     */
    private static int index = -1;

    static String getErrorEvent() {
        return fbErrorEvent;
    }

    //广告回调后加载下一个广告
    static void loadNextAd() {
        // Package-private wrapper so the listener classes can continue the chain.
        loadCurrentAd();
    }

    public static boolean isAdReady() {
        return adReady;
    }

    public static int getReadyState() {
        return readyState;
    }

    public static NativeAd getFbAd() {
        return fbAd;
    }

    public static UnifiedNativeAd getAdMobAd() {
        return adMobAd;
    }

    //调用此方法预加载出口广告
    public static void init(Context mContext) {
        // Returns without loading when the config is missing, disabled or has no index slots;
        // otherwise it restarts the cursor, so a repeated call begins again at entry 0.
        context = mContext;
        adBean = AdCache.getInstance().getAd(AdIds.nativeAdId);
        if (adBean == null || !adBean.isEnabled()) {
            return;
        }
        if (adBean.getIndexCount() <= 0) {
            return;
        }
        index = -1;
        loadCurrentAd();
    }

    /**
     * Advances the cursor and loads that entry of group 0; past the last entry it returns
     * silently, which ends the chain. An entry whose platform matches none of the known keys loads
     * nothing, and no listener then calls back to continue. adBean is read without a null check,
     * so this depends on init having found an enabled config.
     */
    private static void loadCurrentAd() {
        index++;
        AdGroup adItem = adBean.getGroup(0);
        if (index < 0 || index >= adItem.getAdInfoCount()) {
            return;
        }
        AdInfo adInfo = adItem.getAdInfo(index);
        if (adInfo.getPlatform().equalsIgnoreCase(AdKeys.keyFacebook)) {// Facebook
            loadFacebookAd(adInfo.getAdId());
        } else if (adInfo.getPlatform().equalsIgnoreCase(AdKeys.keyAdMob)) {// AdMob
            loadAdMobAd(adInfo.getAdId());
        } else if (adInfo.getPlatform().equalsIgnoreCase(AdKeys.keyOther)) {
            // 预留
        }
    }

    //Pre_load native ad
    private static void loadFacebookAd(String facebookAdId) {
        // Replaces any Facebook ad held before; the listener sets this field back to null on
        // error.
        fbAd = new NativeAd(context, facebookAdId);
        fbAd.setAdListener(new FacebookAdListener());
        EventLogger.logEvent(fbLoadEvent);

        AdSdkManager.log(StringDecoder.decode(StringDecoder.encodedData76) + facebookAdId);
        adReady = false;
        // adReady is cleared before the request starts, so isAdReady reports false until the
        // listener marks this load as loaded.
        fbAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * UnifiedAdLoadedListener receives the loaded ad and AdMobListener receives the failure;
     * unlike the Facebook path, adReady is not cleared when this request starts.
     */
    private static void loadAdMobAd(String AdMobAdId) {
        AdLoader adLoader = new AdLoader.Builder(context, AdMobAdId)
                .forUnifiedNativeAd(new UnifiedAdLoadedListener(AdMobAdId))
                .withAdListener(new AdMobListener())
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        AdSdkManager.log(StringDecoder.decode(StringDecoder.encodedData76), AdMobAdId);
        EventLogger.logEvent(adMobLoadEvent);
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
