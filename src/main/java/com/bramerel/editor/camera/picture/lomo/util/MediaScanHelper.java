/*
 * Holds a single static scanFile method taking a context and a path. Its body is empty, so each
 * call returns at once.
 */
package com.bramerel.editor.camera.picture.lomo.util;

import android.content.Context;

public class MediaScanHelper {

    public static void scanFile(Context context, String path){
    }
}
