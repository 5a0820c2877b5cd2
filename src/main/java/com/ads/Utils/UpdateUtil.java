package com.ads.Utils;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the update service: no update source is named anywhere, so it finds none.
 */
public class UpdateUtil {

    public static void checkUpdate(Context context) {
        // This only logs. There is no network access and no callback, so callers get no result.
        Log.d("UpdateUtil", "no update source; no update found");
    }
}
