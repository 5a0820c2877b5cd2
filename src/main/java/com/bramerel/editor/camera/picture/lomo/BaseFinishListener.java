/*
 * Click handler that closes the BaseActivity passed to its constructor by calling its finish
 * method.
 */
package com.bramerel.editor.camera.picture.lomo;

import android.view.View;

class BaseFinishListener implements View.OnClickListener {

    final BaseActivity activity;

    BaseFinishListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
