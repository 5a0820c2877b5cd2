package com.ads.gamewrapper;

import com.ads.game.wrapper.Strategy.TSVideoAdCache;
import com.ads.game.wrapper.Utils.AdTracker;

class ListenerSetupTask
implements Runnable {
    final AdProxy proxy;

    ListenerSetupTask(AdProxy adProxy) {
        this.proxy = adProxy;
    }

    @Override
    public void run() {
        // Does nothing when no video listener is registered, so setListener is never given null.
        if (AdTracker.getVideoAdListener() != null) {
            TSVideoAdCache.setListener(AdTracker.getVideoAdListener());
        }
    }
}
