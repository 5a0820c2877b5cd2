/*
 * Main-screen click listener that asks the shared AdProxy to run strategy zero with the main
 * activity's context; AdProxy posts that work to the UI thread.
 */
package com.ads.gamewrapper;

import android.view.View;

class StrategyZeroClickListener
implements View.OnClickListener {
    final TMMainActivity mainActivity;

    StrategyZeroClickListener(TMMainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        AdProxy.getInstance().runStrategyZero(this.mainActivity.context);
    }
}
