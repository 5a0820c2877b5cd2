/*
 * Click handler for the chooser's Facebook button: it closes the dialog, then starts
 * FaceBookActivity from the dialog's public context field.
 */
package com.bramerel.editor.camera.picture.lomo.utils.share;

import android.content.Intent;
import android.view.View;

class FacebookClickListener implements View.OnClickListener {
    final ShareChooserDialog dialog;

    FacebookClickListener(ShareChooserDialog shareChooserDialog){
        this.dialog = shareChooserDialog;
    }

    public void onClick(View view) {

        dialog.dismiss();
        Intent intent = new Intent(dialog.context,FaceBookActivity.class);
        dialog.context.startActivity(intent);
    }
}
