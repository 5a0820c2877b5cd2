/*
 * Writes its arguments, joined as one array string, to the info log under the ts_editor tag, but
 * only while the static enabled flag is true.
 */
package com.bramerel.editor.camera.picture.lomo.util;

import android.util.Log;

import java.util.Arrays;

public class DebugLog {

    private static boolean enabled = false;

    public static void log(Object... objects) {
        if (enabled) {
            Log.i("ts_editor", Arrays.toString(objects));
        }
    }
}
