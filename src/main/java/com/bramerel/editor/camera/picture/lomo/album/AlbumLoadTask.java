/*
 * Hands the scanned albums to the activity on the main thread and shows the first album, all
 * pictures.
 */
package com.bramerel.editor.camera.picture.lomo.album;

import java.util.List;

class AlbumLoadTask extends MediaScanTask {

    final AlbumActivity activity;

    AlbumLoadTask(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(List<Album> albums) {
        super.onPostExecute(albums);
        activity.albums = albums;
        activity.selectAlbum(0);
    }
}
