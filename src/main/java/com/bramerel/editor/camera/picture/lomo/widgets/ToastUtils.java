/*
 * Shows a short toast for a string resource, using the application context held in
 * MainApplication.instance.
 */
package com.bramerel.editor.camera.picture.lomo.widgets;

import android.widget.Toast;

import com.bramerel.editor.camera.picture.lomo.application.MainApplication;

public class ToastUtils {
    public static void showShortToast(int textResId) {
        Toast.makeText(MainApplication.instance, textResId, Toast.LENGTH_SHORT).show();
    }
}
