/*
 * Fetches a url with HttpURLConnection on the calling thread, reads the whole body into memory and
 * writes it to folder/fileName, replacing any earlier file. Success reports the file; any
 * exception reaches onError as its text. The connection is closed in every case.
 */
package com.ads.Utils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a url into a folder on the caller's thread. The response's Content-Type is kept
 * beside the file as JSON in "<fileName>-header".
 */
public class FileDownloader {
    /**
     * Created lazily under the class lock; the downloader holds no state of its own.
     */
    private static FileDownloader instance;

    public interface FileCallback {
        void onSuccess(File file);

        void onError(String error);
    }

    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public void download(String url, File folder, String fileName, FileCallback callback) {
        try {
            // A malformed url throws here and reaches callback.onError; later failures are handled
            // inside the URL overload.
            download(new URL(url), folder, fileName, callback);
        } catch (Exception e) {
            callback.onError(e.toString());
        }
    }

    /**
     * The callback may be null.
     */
    public void download(URL url, File folder, String fileName, FileCallback callback) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            // getInputStream throws for an HTTP error status, so such a response writes no file
            // and goes to onError.
            byte[] body = StreamUtil.readStream(connection.getInputStream());
            File file = new File(folder, fileName);
            write(file, body);
            if (connection.getContentType() != null) {
                JSONObject header = new JSONObject().put("Content-Type", connection.getContentType());
                // For fileName "abc" the type is stored in "abc-header"; with no Content-Type, no
                // header file is written.
                write(new File(folder, fileName + "-header"), header.toString().getBytes("UTF-8"));
            }
            if (callback != null) {
                callback.onSuccess(file);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e.toString());
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void write(File file, byte[] data) throws Exception {
        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write(data);
        }
    }
}
