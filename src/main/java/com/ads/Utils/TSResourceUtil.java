/*
 * Resolves resource ids by name and type in the app's own package, so framework resources such as
 * android's status_bar_height are not found here; each getter passes one fixed type.
 */
package com.ads.Utils;

import android.content.Context;

/**
 * Looks the app's resources up by name; 0 when there is none of that name.
 */
public class TSResourceUtil {

    private static int getIdentifier(Context context, String name, String type) {
        // A name asked for under the wrong type, say a layout name passed to getDrawable, also
        // gives 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getDrawable(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStyle(Context context, String name) {
        return getIdentifier(context, name, "style");
    }
}
