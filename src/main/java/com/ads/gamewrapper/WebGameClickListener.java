/*
 * Main-screen click listener that opens WebGameActivity, building the intent from the activity
 * itself and starting it through the activity's context field.
 */
package com.ads.gamewrapper;

import android.content.Intent;
import android.view.View;

class WebGameClickListener
implements View.OnClickListener {
    final TMMainActivity mainActivity;

    WebGameClickListener(TMMainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.mainActivity, WebGameActivity.class);
        this.mainActivity.context.startActivity(intent);
    }
}
