/*
 * Runnable that AdProxy.runMagicDo posts to the UI thread; it passes its stored context to
 * MagicDo.do_magic, and the proxy field is kept but never read.
 */
package com.ads.gamewrapper;

import android.content.Context;

import com.ads.Utils.MagicDo;

class MagicDoTask
implements Runnable {
    final Context context;
    final AdProxy proxy;

    MagicDoTask(AdProxy adProxy, Context context) {
        this.proxy = adProxy;
        this.context = context;
    }

    @Override
    public void run() {
        MagicDo.do_magic(this.context);
    }
}
