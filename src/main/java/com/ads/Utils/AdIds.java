package com.ads.Utils;

/**
 * Slot ids: the keys of the ad settings file's slots and of AdCache.
 */
public class AdIds {
    /**
     * These values are the slot keys in the settings file and in AdCache, so changing one means
     * lookups for that slot find nothing.
     */
    public static final String startAdId = "start";
    public static final String popAdId = "pop";
    public static final String innerAdId = "inner";
    public static final String nativeAdId = "native";
    public static final String videoAdId = "video";
    public static final String bannerSlot = "banner";
}
