/*
 * Finds and creates the picture folder on external storage, builds file paths inside it, and adds
 * image files to or removes them from the MediaStore. getAppFile and createTimestampFile both go
 * through getAppDirectory, which falls back to the storage root when the folder can't be made.
 * addToGallery derives the MIME type from getFileExtension.
 */
package com.bramerel.editor.camera.picture.lomo.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

public class FileUtil {

    /**
     * Starts from the public Pictures directory, or from the storage root before API 8, then
     * appends the app folder and creates it. It returns the storage root whenever the base is null
     * or mkdirs fails.
     */
    public static File getAppDirectory() {
        File dir = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            dir = Environment.getExternalStorageDirectory();
        } else {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            return Environment.getExternalStorageDirectory();
        }

        dir = new File(dir, "Pictrace Plus");
        if (dir.exists()) {
            return dir;
        } else if (dir.isFile()) {
            dir.delete();
        }

        if (dir.mkdirs()) {
            return dir;
        }
        return Environment.getExternalStorageDirectory();
    }

    public static File getAppFile(String fileName) {
        File dir = getAppDirectory();
        // Returns null when the resolved directory doesn't exist, so callers of this method and of
        // createTimestampFile must handle null.
        if (dir != null && dir.exists()) {
            return new File(dir, fileName);
        }
        return null;
    }

    public static void addToGallery(Context c, String dataPath) {
        if (TextUtils.isEmpty(dataPath) || c == null) {
            return;
        }
        File file = new File(dataPath);
        // Missing or zero-length files are skipped, so no empty image is added to the gallery.
        if (!file.exists() || file.length() == 0) {
            return;
        }

        ContentValues values = new ContentValues(2);
        String extension = getFileExtension(file.getName()).toLowerCase(Locale.ROOT);
        // The MIME type follows the extension: a.png gives image/png, and a.jpg or a path with no
        // extension gives image/jpeg.
        values.put(MediaStore.Images.Media.MIME_TYPE,
                "image/" + (TextUtils.isEmpty(extension) || extension.equals("jpg") ? "jpeg" : extension));
        values.put(MediaStore.Images.Media.DATA, dataPath);
        c.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static File createTimestampFile() {
        long id = System.currentTimeMillis();
        // The name comes from the current millisecond, so two calls within the same millisecond
        // yield the same file.
        return getAppFile("ts_" + id + ".png");
    }

    public static String getFileExtension(String name) {
        if (name != null && name.length() > 0) {
            int i = name.lastIndexOf('.');
            // The check i < length - 1 rules out a trailing dot. For example, "a." gives "",
            // ".png" gives "png", and "photo.JPG" gives "JPG", which addToGallery later
            // lowercases.
            if (i > -1 && i < name.length() - 1) {
                return name.substring(i + 1);
            }
        }
        return "";
    }

    public static void removeFromGallery(Context c, String path) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = c.getContentResolver();
        // Deletes every MediaStore image row whose DATA column equals the path exactly.
        resolver.delete(uri, MediaStore.Images.Media.DATA + "=?",
                new String[]{path});
        // Before KitKat, a media-mounted broadcast for the storage root is sent as well, asking
        // the media scanner to rescan.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            c.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }
}
