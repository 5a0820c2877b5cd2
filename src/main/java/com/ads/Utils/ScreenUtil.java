/*
 * Pixel and screen-size helpers: dp conversion and screen size pass through to DensityUtils,
 * reading width from index 0 and height from index 1 of its size array, and the status bar height
 * comes from the platform's android dimension resource.
 */
package com.ads.Utils;

import android.content.Context;

import com.bramerel.editor.camera.picture.lomo.util.DensityUtils;

public class ScreenUtil {

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenSize(context)[0];
    }

    public static int getScreenHeight(Context context) {
        return DensityUtils.getScreenSize(context)[1];
    }

    /**
     * The system's status bar height, or 0 when it defines none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
