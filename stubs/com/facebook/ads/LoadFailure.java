// Stand-in for the Facebook Audience Network SDK (not rebuilt): no ad server can be reached here.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Reports a load's failure to its listener on the main thread, as every load here fails.
 */
class LoadFailure {
    static void report(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, new AdError(1000, "Network Error: no ad server can be reached"));
                }
            }
        });
    }
}
