/*
 * Click handler that closes its FeedBackActivity by calling finish, with no check of the form.
 */
package com.bramerel.editor.camera.picture.lomo;

import android.view.View;

class FeedBackFinishListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackFinishListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
