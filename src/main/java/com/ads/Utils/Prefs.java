package com.ads.Utils;

/**
 * The wrapper's preferences: the app's shared preferences helper under the wrapper's name.
 */
public class Prefs extends common.base.core.util.Prefs {
}
