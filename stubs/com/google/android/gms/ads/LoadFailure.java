// Stand-in for the Google Mobile Ads SDK (not rebuilt): no ad server can be reached here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Reports a load's failure to its listener on the main thread, as every load here fails.
 */
class LoadFailure {
    /** The SDK's network error code. */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    static void report(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }
}
