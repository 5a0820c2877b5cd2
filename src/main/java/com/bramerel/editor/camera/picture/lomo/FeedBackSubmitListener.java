/*
 * Submit handler for the feedback form: once the activity validates the form, it replaces any
 * running submit task with a new one, passes it the content and contact text, and shows the
 * progress bar.
 */
package com.bramerel.editor.camera.picture.lomo;

import android.view.View;

class FeedBackSubmitListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackSubmitListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.validateForm()) {
            return;
        }
        // Cancels an earlier submission still in flight, so only one task is kept.
        if (activity.submitTask != null) {
            activity.submitTask.cancel(true);
            activity.submitTask = null;
        }
        activity.submitTask = activity.new FeedbackSubmitTask();
        String[] params = {activity.contentEdit.getText().toString(),
                activity.contactEdit.getText().toString()};
        activity.submitTask.execute(params);
        activity.progressBar.setVisibility(View.VISIBLE);

    }
}
