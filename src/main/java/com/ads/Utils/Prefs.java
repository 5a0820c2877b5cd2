package com.ads.Utils;

import common.base.core.util.EventSender;

/**
 * The wrapper's preferences: the app's shared preferences helper under the wrapper's name.
 */
public class Prefs extends EventSender {
}
