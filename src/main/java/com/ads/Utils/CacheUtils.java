package com.ads.Utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

public class CacheUtils {

    /**
     * Falls back to a fixed default package name when no context is given, so the cache folder
     * name is never null.
     */
    private static String getAppPackage(Context context) {
        if (context == null) {
            return StringDecoder.decode(StringDecoder.encodedDefaultPackage);
        }
        return context.getPackageName();
    }

    /**
     * Returns the cached file path for the url and refreshes its modification time,
     * or null if it is not cached.
     */
    public static String getCachedFilePath(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The file name depends only on the url, so the same url always maps to the same file in
        // the cache folder.
        String filename = FileNameUtils.getFileName(url);
        File file = new File(getCacheFolder(context), filename);

        if (file.exists()) {
            // A cache hit refreshes the modification time, marking the file as recently used.
            touchFile(file);
            return file.getAbsolutePath();
        }

        return null;
    }

    /**
     * Returns the folder named after the app package inside the app's cache directory,
     * creating it if needed.
     */
    public static File getCacheFolder(Context context) {
        File root = context.getCacheDir();
        String path = root.getAbsolutePath() + File.separator + getAppPackage(context);
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }


    public static void touchFile(File file) {
        if (file != null && file.exists()) {
            long newModifiedTime = System.currentTimeMillis();
            file.setLastModified(newModifiedTime);
        }
    }

    /**
     * Reads the whole file as text in the platform default charset. optString returns an empty
     * string when the key is absent.
     */
    public static String readJsonValue(File file, String key) throws Exception {
        FileInputStream fis = new FileInputStream(file);
        JSONObject jsonObject = new JSONObject(new String(StreamUtil.readStream(fis)));
        return jsonObject.optString(key);

    }

}
