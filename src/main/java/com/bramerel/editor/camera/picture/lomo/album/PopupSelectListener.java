/*
 * Shows the chosen album in the activity's grid, then closes the popup, which also turns the arrow
 * back through the dismiss listener.
 */
package com.bramerel.editor.camera.picture.lomo.album;

class PopupSelectListener implements AlbumPopupWindow.OnAlbumSelectListener {

    final AlbumActivity activity;

    PopupSelectListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlbumSelected(int position) {
        activity.selectAlbum(position);
        activity.albumPopup.dismiss();
    }
}
