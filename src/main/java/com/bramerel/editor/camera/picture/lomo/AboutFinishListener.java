/*
 * Click handler that closes its AboutActivity by calling finish on the activity it was given.
 */
package com.bramerel.editor.camera.picture.lomo;

import android.view.View;

class AboutFinishListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutFinishListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
