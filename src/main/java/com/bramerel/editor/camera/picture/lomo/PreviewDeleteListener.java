/*
 * Confirm-button callback that deletes the image shown in a PreviewActivity. It deletes the file
 * at currentImagePath and removes it from the gallery only when the delete succeeded, then
 * finishes with RESULT_OK and the path under the "delete" extra.
 */
package com.bramerel.editor.camera.picture.lomo;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.bramerel.editor.camera.picture.lomo.util.FileUtil;

import java.io.File;

class PreviewDeleteListener implements MaterialDialog.SingleButtonCallback {

    final PreviewActivity activity;

    PreviewDeleteListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.showLoadingDialog();
        File f = new File(activity.currentImagePath);
        if (f.exists() && f.delete()) {
            FileUtil.removeFromGallery(activity, f.getAbsolutePath());
        }
        activity.dismissDialog();

        Intent intent = new Intent();
        // The path is returned even when the file was missing or could not be deleted.
        intent.putExtra("delete", f.getAbsolutePath());

        activity.setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }
}
