/*
 * Dismisses the share chooser dialog it was built with whenever its view is clicked.
 */
package com.bramerel.editor.camera.picture.lomo.utils.share;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ShareChooserDialog dialog;

    CancelClickListener(final ShareChooserDialog shareChooserDialog) {
        this.dialog =  shareChooserDialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
