package com.bramerel.editor.camera.picture.lomo;

import android.os.Handler;
import android.os.Message;

/**
 * Runs ticks on the main thread. Earlier ticks are ignored; the next screen opens once the
 * countdown is zero or less.
 */
class SplashHandler extends Handler {

    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // goNext finishes the splash, so a later tick does not open the next screen again.
        if (activity.countdown <= 0 && !activity.isFinishing()) {
            activity.goNext();
        }
    }
}
