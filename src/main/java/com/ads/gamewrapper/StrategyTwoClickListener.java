/*
 * Main-screen click listener that asks the shared AdProxy to run strategy two with the main
 * activity's context; AdProxy posts that work to the UI thread.
 */
package com.ads.gamewrapper;

import android.view.View;

class StrategyTwoClickListener
implements View.OnClickListener {
    final TMMainActivity mainActivity;

    StrategyTwoClickListener(TMMainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        AdProxy.getInstance().runStrategyTwo(this.mainActivity.context);
    }
}
