/*
 * Forwards a thumbnail tap, with the position captured at bind time, to the adapter's current
 * listener.
 */
package com.bramerel.editor.camera.picture.lomo.album;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

    final ImageAdapter adapter;
    final int position;

    ImageClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onImageClick(position);
    }
}
