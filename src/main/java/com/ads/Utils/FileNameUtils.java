package com.ads.Utils;

/**
 * Cache file names: a url is stored under, and looked up by, the hash of its text.
 */
public class FileNameUtils {

    public static String getFileName(String url) {
        // The same url text always gives the same name, so lookups find earlier downloads.
        return md5(url);
    }

    public static String md5(String url) {
        return HashUtil.hash(url);
    }
}
