/*
 * Click listener that finishes WebGameActivity, closing the web game screen when its view is
 * clicked.
 */
package com.ads.gamewrapper;

import android.view.View;

class BackClickListener
implements View.OnClickListener {
    final WebGameActivity webGameActivity;

    BackClickListener(WebGameActivity webGameActivity) {
        this.webGameActivity = webGameActivity;
    }

    @Override
    public void onClick(View view) {
        this.webGameActivity.finish();
    }
}
