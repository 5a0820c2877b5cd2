// Stand-in for the IronSource mediation SDK (not rebuilt): no ad server can be reached here.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.d.N;
import com.ironsource.mediationsdk.d.o;
import com.ironsource.mediationsdk.logger.b_2;

public class IronSource {
    private static N listener;

    public static void setInterstitialListener(o interstitialListener) {
        listener = new N(interstitialListener);
    }

    /**
     * Shows the loaded interstitial; none is ever loaded here, so the show fails.
     */
    public static void b() {
        if (listener != null) {
            listener.showFailed(new b_2(509, "no interstitial is loaded"));
        }
    }
}
