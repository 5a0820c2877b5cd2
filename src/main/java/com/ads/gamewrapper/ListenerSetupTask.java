/*
 * Runnable that ListenerThread runs; it copies the video ad listener stored in AdTracker into
 * TSVideoAdCache and does nothing when no listener is stored.
 */
package com.ads.gamewrapper;

import com.adsdk.Strategy.TSVideoAdCache;
import com.ads.Utils.AdTracker;

class ListenerSetupTask
implements Runnable {
    final AdProxy proxy;

    ListenerSetupTask(AdProxy adProxy) {
        this.proxy = adProxy;
    }

    @Override
    public void run() {
        if (AdTracker.getVideoAdListener() != null) {
            TSVideoAdCache.setListener(AdTracker.getVideoAdListener());
        }
    }
}
