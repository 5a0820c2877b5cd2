/*
 * Reads the device's ANDROID_ID from the secure system settings through the context's content
 * resolver.
 */
package common.base.lib.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    public static String getUid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
