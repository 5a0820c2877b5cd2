/*
 * Main-screen click listener that asks the shared AdProxy to run strategy one with the main
 * activity's context; AdProxy posts that work to the UI thread.
 */
package com.ads.gamewrapper;

import android.view.View;

class StrategyOneClickListener
implements View.OnClickListener {
    final TMMainActivity mainActivity;

    StrategyOneClickListener(TMMainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        AdProxy.getInstance().runStrategyOne(this.mainActivity.context);
    }
}
