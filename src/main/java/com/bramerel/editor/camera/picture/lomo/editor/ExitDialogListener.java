/*
 * Handles the exit dialog's positive button. It sets exitConfirmed first so that the repeated
 * onBackPressed call goes on to the default back handling.
 */
package com.bramerel.editor.camera.picture.lomo.editor;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ExitDialogListener implements MaterialDialog.SingleButtonCallback {
    final EditorActivity activity;

    ExitDialogListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.activity.exitConfirmed = true;
        this.activity.onBackPressed();
    }
}
