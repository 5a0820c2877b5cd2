/*
 * Background thread that prepares its own Looper, posts AdProxy.setListenerTask to it and then
 * keeps looping, so the task runs on this thread.
 */
package com.ads.gamewrapper;

import android.os.Handler;
import android.os.Looper;

class ListenerThread
extends Thread {
    final AdProxy proxy;

    ListenerThread(AdProxy adProxy) {
        this.proxy = adProxy;
    }

    @Override
    public void run() {
        Looper.prepare();
        new Handler().post(this.proxy.setListenerTask);
        Looper.loop();
    }
}
