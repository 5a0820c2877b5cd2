/*
 * Click listener that finishes WebGameActivity, doing the same as BackClickListener when its view
 * is clicked.
 */
package com.ads.gamewrapper;

import android.view.View;

class CloseClickListener
implements View.OnClickListener {
    final WebGameActivity webGameActivity;

    CloseClickListener(WebGameActivity webGameActivity) {
        this.webGameActivity = webGameActivity;
    }

    @Override
    public void onClick(View view) {
        this.webGameActivity.finish();
    }
}
