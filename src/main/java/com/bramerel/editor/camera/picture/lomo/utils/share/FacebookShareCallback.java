/*
 * Receives the Facebook share outcome for FaceBookActivity; every outcome dismisses the activity's
 * progress dialog and finishes the activity, and success with a post id or an error also shows a
 * toast.
 */
package com.bramerel.editor.camera.picture.lomo.utils.share;

import android.text.TextUtils;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.bramerel.editor.camera.picture.lomo.widgets.ToastUtils;
import com.pictrace.photo.editor.pro.R;

class FacebookShareCallback implements FacebookCallback<Sharer.Result> {
    final  FaceBookActivity activity;

    FacebookShareCallback(FaceBookActivity faceBookActivity) {
        this.activity = faceBookActivity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        activity.progressDialog.dismiss();
        // A success can carry an empty post id, and the success toast is shown only when one is
        // present.
        if (!TextUtils.isEmpty(result.getPostId())) {
            ToastUtils.showShortToast(R.string.share_success);
        }
        activity.finish();
    }

    public void onCancel() {
        activity.progressDialog.dismiss();
        activity.finish();
    }

    public void onError(FacebookException facebookException) {
        activity.progressDialog.dismiss();
        ToastUtils.showShortToast(R.string.share_fail);
        activity.finish();
    }
}
