/*
 * Writes analytics events to Logcat at info level under the tag EventLogger; the constants are
 * event names for callers to pass.
 */
package com.ads.Utils;

import android.util.Log;

import org.json.JSONObject;

/**
 * Analytics events. The analytics service is not here, so events go to Logcat.
 */
public class EventLogger {
    public static final String browserLinkEvent = "browser_link";
    public static final String redirectLinkEvent = "redirect_link";
    public static final String shortcutConfirmEvent = "shortcut_confirm";
    public static final String shortcutPushClickEvent = "shortcut_push_click";
    public static final String shortcutCancelEvent = "shortcut_cancel";

    public static void logEvent(String event) {
        Log.i("EventLogger", event);
    }

    /**
     * The extra is joined by string concatenation, so a null extra prints as "null".
     */
    public static void logEventWithExtra(String event, JSONObject extra) {
        Log.i("EventLogger", event + " " + extra);
    }
}
