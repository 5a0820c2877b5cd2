/*
 * Picks a video ad entry from the configuration cached under the video ad id. showVideoAd rotates
 * through the config's index slots with a running call counter and chooses the matching group.
 * showNextVideo then takes that group's next entry and passes its ad id to preLoadVideoAd when the
 * entry's type matches the expected video type. preLoadVideoAd logs and returns when the video ad
 * id is null. Context and listener are stored in static fields set by init, setListener and
 * showVideoAd.
 */
package com.adsdk.Strategy;

import android.content.Context;

import com.ads.game.wrapper.CallBack.TSVideoAdsListener;
import com.ads.Utils.AdIds;
import com.ads.Utils.AdSdkManager;
import com.ads.Utils.StringDecoder;
import com.i.nqn.xwk.ads.AdConfig;
import com.i.nqn.xwk.ads.AdGroup;
import com.i.nqn.xwk.ads.AdInfo;

public class TSVideoAdCache {

    private static final String start_load_video = StringDecoder.decode(StringDecoder.encodedData107);
    private static final String load_video_ad_error = StringDecoder.decode(StringDecoder.encodedData108);
    private static final String load_video_ad_ok = StringDecoder.decode(StringDecoder.encodedData109);
    private static final String show_video_ad = StringDecoder.decode(StringDecoder.encodedData110);

    private static AdConfig mAdBean = null;
    private static Context s_context;
    private static int mShowVideoCount = 0;
    private static int mGroupIndex = -1;
    private static int mInfoIndex = -1;
    private static TSVideoAdsListener s_video_ads_listener = null;

    /**
     * Each call moves to the next entry of the current group. An entry past the end, or one of
     * another type, ends the call without trying a further entry.
     */
    private static void showNextVideo() {
        AdGroup adItem = mAdBean.getGroup(mGroupIndex);
        mInfoIndex++;
        if (mInfoIndex < 0 || mInfoIndex >= adItem.getAdInfoCount()) {
            return;
        }
        AdInfo adInfo = adItem.getAdInfo(mInfoIndex);
        if (!adInfo.getAdType().equalsIgnoreCase(StringDecoder.decode(StringDecoder.encodedData111))) return;
        preLoadVideoAd(adInfo.getAdId());
    }

    public static void clearVideo(Context context) {
    }

    public static void init(Context context) {
        s_context = context;
    }

    /**
     * Static synchronized like showVideoAd and preLoadVideoAd, so swapping the listener is
     * serialized with them on the class lock.
     */
    public static synchronized void setListener(TSVideoAdsListener listener) {
        s_video_ads_listener = listener;
    }

    public static synchronized void showVideoAd(Context context) {
        mAdBean = AdCache.getInstance().getAd(AdIds.videoAdId);
        // Returns before touching any cursor when the config is missing, has no groups or no
        // context is given.
        if (mAdBean == null || mAdBean.getGroupCount() <= 0 || context == null) return;
        s_context = context;
        ++mShowVideoCount;
        // The counter is incremented first, so with 3 slots the calls use slots 1, 2, 0, 1 and so
        // on; indexes holds 1-based group numbers, hence the minus one.
        mGroupIndex = mAdBean.getIndexes()[mShowVideoCount % mAdBean.getIndexCount()] - 1;
        mInfoIndex = -1;
        showNextVideo();
    }

    public static synchronized void preLoadVideoAd(String adid) {
        if(AdIds.videoAdId == null){
            AdSdkManager.log(StringDecoder.decode(StringDecoder.encodedData112));
            return;
        }
    }
}
