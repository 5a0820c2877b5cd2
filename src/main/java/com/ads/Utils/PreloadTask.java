/*
 * Carries a context and a comma-separated URL list onto the background executor and runs
 * AdPreloader.preloadAdIds there.
 */
package com.ads.Utils;

import android.content.Context;

final class PreloadTask implements Runnable {

    final Context context;
    final String adId;

    PreloadTask(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    @Override
    public void run() {
        AdPreloader.preloadAdIds(context, adId);
    }
}
