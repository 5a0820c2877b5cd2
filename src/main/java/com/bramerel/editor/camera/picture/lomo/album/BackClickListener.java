/*
 * Closes the album activity when the back icon in the title bar is tapped.
 */
package com.bramerel.editor.camera.picture.lomo.album;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final AlbumActivity activity;

    BackClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
