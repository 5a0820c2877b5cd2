/*
 * Lets the activity turn the title arrow back whenever the popup closes, including by a touch
 * outside it.
 */
package com.bramerel.editor.camera.picture.lomo.album;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final AlbumActivity activity;

    PopupDismissListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.updateArrow();
    }
}
