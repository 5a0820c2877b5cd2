/*
 * Relays an album choice to whichever listener the popup holds at that moment, and drops it once
 * release has cleared it.
 */
package com.bramerel.editor.camera.picture.lomo.album;

class PopupSelectForwarder implements AlbumPopupWindow.OnAlbumSelectListener {

    final AlbumPopupWindow popup;

    PopupSelectForwarder(AlbumPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onAlbumSelected(int position) {
        if (popup.listener != null) {
            popup.listener.onAlbumSelected(position);
        }
    }
}
