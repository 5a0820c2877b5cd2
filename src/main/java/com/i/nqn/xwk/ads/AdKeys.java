package com.i.nqn.xwk.ads;

/**
 * The platform and type names an ad entry of the settings may carry.
 */
public class AdKeys {
    /**
     * InterstitialAdManager compares platforms without regard to case, so the settings may use any
     * case.
     */
    public static final String keyFacebook = "facebook";
    public static final String keyAdMob = "admob";
    public static final String keyOther = "other";
    /** Ad types: native, interstitial and web. */
    public static final String keyNative = "native";
    public static final String keyInterstitial = "interstitial";
    public static final String keyWeb = "web";
}
