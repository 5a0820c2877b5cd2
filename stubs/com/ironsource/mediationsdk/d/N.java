// Stand-in for the IronSource mediation SDK (not rebuilt): no ad server can be reached here.
package com.ironsource.mediationsdk.d;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.b_2;

/**
 * Hands the interstitial callbacks to the registered listener on the main thread.
 */
public class N {
    final o b;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public N(o listener) {
        this.b = listener;
    }

    public void showFailed(b_2 error) {
        handler.post(new x(this, error));
    }
}
