/*
 * Queries the media store off the main thread for JPEG and PNG images, newest modified first, and
 * groups them into albums. The first album holds every image and takes the first path seen as its
 * cover. Other albums are keyed by folder name, and each takes its first image, which is its
 * newest, as cover. Returns null if the query yields no cursor.
 */
package com.bramerel.editor.camera.picture.lomo.album;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.pictrace.photo.editor.pro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaScanTask extends AsyncTask<Context, Void, List<Album>> {
    /**
     * Filled during the scan and returned as the result. Folder albums appear in the order their
     * folders were first met.
     */
    private List<Album> albums = new ArrayList<Album>();

    private Album findAlbum(String name) {
        for (Album album : albums) {
            // Matches on folder name only, so folders with the same name in different places share
            // one album.
            if (name.equals(album.getName())) {
                return album;
            }
        }
        return null;
    }

    @Override
    protected List<Album> doInBackground(Context... contexts) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = "mime_type=? or mime_type=?";
        String[] selectionArgs = new String[]{ "image/jpeg", "image/png" };
        String order = "date_modified desc";
        Cursor cursor = contexts[0].getContentResolver().query(uri, null, selection, selectionArgs, order);
        if (cursor == null) {
            return null;
        }
        Album defaultAlbum = new Album();
        // Added before any folder album, so it sits at index 0, which the activity's removal and
        // fallback logic relies on.
        defaultAlbum.setName(contexts[0].getString(R.string.all_pictures));
        albums.add(defaultAlbum);
        try {
            while (cursor.moveToNext()) {
                String p = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                File file = p == null ? null : new File(p);
                // A row with no path, or a path with no folder, belongs to no album.
                if (file == null || file.getParentFile() == null) {
                    continue;
                }
                String fileName = file.getParentFile().getName();
                Album album = findAlbum(fileName);
                if (album == null) {
                    album = new Album();
                    album.setName(fileName);
                    album.setCoverPath(p);
                    albums.add(album);
                }
                album.getImages().add(p);
                if (TextUtils.isEmpty(defaultAlbum.getCoverPath())) {
                    defaultAlbum.setCoverPath(p);
                }
                defaultAlbum.getImages().add(p);
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        return albums;
    }
}
