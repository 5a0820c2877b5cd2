/*
 * Sends the tapped album row's bound position to the listener the adapter currently holds, which
 * is the popup's forwarder.
 */
package com.bramerel.editor.camera.picture.lomo.album;

import android.view.View;

class PopupItemClickListener implements View.OnClickListener {
    final AlbumListAdapter adapter;
    final int position;

    PopupItemClickListener(AlbumListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onAlbumSelected(position);
    }
}
