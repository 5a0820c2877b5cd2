/*
 * Runnable that AdProxy.runStrategyZero posts; it calls show on the AdScheduler singleton with its
 * context and the number 0, and never reads the proxy field.
 */
package com.ads.gamewrapper;

import android.content.Context;

import com.adsdk.Strategy.AdScheduler;

class StrategyZeroTask
implements Runnable {
    final Context context;
    final AdProxy proxy;

    StrategyZeroTask(AdProxy adProxy, Context context) {
        this.proxy = adProxy;
        this.context = context;
    }

    @Override
    public void run() {
        AdScheduler.getInstance().show(this.context, 0);
    }
}
