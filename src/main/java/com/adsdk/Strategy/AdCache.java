/*
 * Holds a process-wide map of ad configurations keyed by ad id, plus a day-change check backed by
 * stored preferences. getInstance creates the single instance lazily under the class lock, and
 * putAd and getAd synchronize on that instance so map access is serialized. isNewDay compares
 * today's month and day of month with the last pair stored in Prefs and overwrites them when they
 * differ, so only the first call on a new day returns true.
 */
package com.adsdk.Strategy;

import android.content.Context;

import com.ads.Utils.Prefs;
import com.ads.Utils.StringDecoder;
import com.i.nqn.xwk.ads.AdConfig;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class AdCache {

    private static AdCache instance = null;

    private Map<String, AdConfig> adsById = new HashMap<String, AdConfig>();

    public static synchronized AdCache getInstance() {
        if (instance == null) {
            instance = new AdCache();
        }
        return instance;
    }

    private AdCache() {
        super();
    }

    /**
     * Only month and day of month are compared, so the same calendar day a year later is not a new
     * day if no call happened in between.
     */
    public static boolean isNewDay(Context context) {
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH);
        int date = cal.get(Calendar.DATE);

        // The stored defaults are 0 and DATE is never 0, so the first call on a fresh install
        // always returns true.
        int lastMonth = Prefs.getInt(context, StringDecoder.decode(StringDecoder.encodedData61), 0);
        int lastDate = Prefs.getInt(context, StringDecoder.decode(StringDecoder.encodedData62), 0);

        if (month != lastMonth || date != lastDate) {
            Prefs.putInt(context, StringDecoder.decode(StringDecoder.encodedData61), month);
            Prefs.putInt(context, StringDecoder.decode(StringDecoder.encodedData62), date);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replacing an entry copies the old entry's current counts into the new one, so refreshing a
     * config keeps today's counts instead of restarting them.
     */
    public synchronized void putAd(String adId, AdConfig adBean) {
        AdConfig adConfig = adsById.get(adId);
        if (null != adConfig) {
            // use old counts
            adBean.setCurrentCounts(adConfig.getCurrentCounts());
            adsById.remove(adId);
        }
        adsById.put(adId, adBean);
    }

    /**
     * Returns null when the map is empty or holds no entry for adId.
     */
    public synchronized AdConfig getAd(String adId) {
        if (adsById == null) {
            return null;
        }
        if (adsById.size() <= 0) {
            return null;
        }
        return adsById.get(adId);
    }
}
