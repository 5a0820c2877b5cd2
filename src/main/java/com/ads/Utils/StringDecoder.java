/*
 * Holds named string constants that serve as preference keys, event keys and texts across the
 * wrapper, plus decode, which returns its argument as it is. Every constant's value is its own
 * field name, so decode(encodedData397) yields "encodedData397", the preference key MagicDo
 * checks. All values differ, so no two keys collide. The callers shown pass constants through
 * decode, which changes nothing, so a constant and its decoded form can be used interchangeably,
 * and any change to a value changes the key or event name that every caller uses.
 */
package com.ads.Utils;

/**
 * Stands for the strings this wrapper hides. No decoding is known here: each field holds an
 * opaque placeholder (its own name) and decode returns its argument, so keys, extras and event
 * names stay consistent while nothing is revealed.
 */
public class StringDecoder {
    /**
     * Each value must stay unique: the fields are used as separate keys, and two equal values
     * would make two keys read and write the same entry.
     */
    public static final String encodedAdmobBannerLog = "encodedAdmobBannerLog";
    public static final String encodedBannerFrameId = "encodedBannerFrameId";
    public static final String encodedBannerLayout = "encodedBannerLayout";
    public static final String encodedBrowserPrefix = "encodedBrowserPrefix";
    public static final String encodedData54 = "encodedData54";
    public static final String encodedData55 = "encodedData55";
    public static final String encodedData56 = "encodedData56";
    public static final String encodedData57 = "encodedData57";
    public static final String encodedData58 = "encodedData58";
    public static final String encodedData59 = "encodedData59";
    public static final String encodedData60 = "encodedData60";
    public static final String encodedData61 = "encodedData61";
    public static final String encodedData62 = "encodedData62";
    public static final String encodedData63 = "encodedData63";
    public static final String encodedData64 = "encodedData64";
    public static final String encodedData65 = "encodedData65";
    public static final String encodedData66 = "encodedData66";
    public static final String encodedData67 = "encodedData67";
    public static final String encodedData68 = "encodedData68";
    public static final String encodedData69 = "encodedData69";
    public static final String encodedData70 = "encodedData70";
    public static final String encodedData71 = "encodedData71";
    public static final String encodedData72 = "encodedData72";
    public static final String encodedData74 = "encodedData74";
    public static final String encodedData75 = "encodedData75";
    public static final String encodedData76 = "encodedData76";
    public static final String encodedData107 = "encodedData107";
    public static final String encodedData108 = "encodedData108";
    public static final String encodedData109 = "encodedData109";
    public static final String encodedData110 = "encodedData110";
    public static final String encodedData111 = "encodedData111";
    public static final String encodedData112 = "encodedData112";
    public static final String encodedData209 = "encodedData209";
    public static final String encodedData394 = "encodedData394";
    public static final String encodedData395 = "encodedData395";
    public static final String encodedData396 = "encodedData396";
    /**
     * MagicDo reads this key from Prefs with a default of false; changing the value makes an
     * already confirmed shortcut look unconfirmed, so the dialog would show again.
     */
    public static final String encodedData397 = "encodedData397";
    public static final String encodedData398 = "encodedData398";
    public static final String encodedData399 = "encodedData399";
    public static final String encodedData409 = "encodedData409";
    public static final String encodedData420 = "encodedData420";
    public static final String encodedData421 = "encodedData421";
    public static final String encodedData422 = "encodedData422";
    public static final String encodedData423 = "encodedData423";
    public static final String encodedData424 = "encodedData424";
    public static final String encodedData425 = "encodedData425";
    public static final String encodedData426 = "encodedData426";
    public static final String encodedData427 = "encodedData427";
    public static final String encodedData428 = "encodedData428";
    public static final String encodedData429 = "encodedData429";
    public static final String encodedData430 = "encodedData430";
    public static final String encodedData431 = "encodedData431";
    public static final String encodedData432 = "encodedData432";
    public static final String encodedData433 = "encodedData433";
    public static final String encodedData434 = "encodedData434";
    public static final String encodedData435 = "encodedData435";
    public static final String encodedData436 = "encodedData436";
    public static final String encodedData441 = "encodedData441";
    public static final String encodedData466 = "encodedData466";
    /**
     * TMSplashView reads this as its loaded event key, encodedData468 as its shown key and
     * encodedData471 as its failed key.
     */
    public static final String encodedData467 = "encodedData467";
    public static final String encodedData468 = "encodedData468";
    public static final String encodedData470 = "encodedData470";
    public static final String encodedData471 = "encodedData471";
    public static final String encodedData475 = "encodedData475";
    public static final String encodedDefaultPackage = "encodedDefaultPackage";
    public static final String encodedFbBannerLog = "encodedFbBannerLog";
    public static final String encodedGameIdKey = "encodedGameIdKey";
    public static final String encodedRedirectPrefix = "encodedRedirectPrefix";
    public static final String encodedString5 = "encodedString5";
    public static final String encodedString36 = "encodedString36";
    public static final String encodedString37 = "encodedString37";
    public static final String encodedString39 = "encodedString39";
    public static final String encodedUrlKey = "encodedUrlKey";

    /**
     * Returns the argument unchanged, null included, so decoding twice gives the same text as
     * decoding once.
     */
    public static String decode(String encoded) {
        return encoded;
    }
}
