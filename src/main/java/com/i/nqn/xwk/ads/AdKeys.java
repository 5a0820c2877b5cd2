package com.i.nqn.xwk.ads;

/**
 * The platform and type names an ad entry of the settings may carry.
 */
public class AdKeys {
    public static final String keyFacebook = "facebook";
    public static final String keyAdMob = "admob";
    public static final String keyOther = "other";
    /** Ad types: native, interstitial and web. */
    public static final String keySix = "native";
    public static final String keySeven = "interstitial";
    public static final String keyEight = "web";
}
