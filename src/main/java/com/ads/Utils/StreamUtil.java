package com.ads.Utils;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtil {

    /**
     * Closes quietly; null is allowed.
     */
    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
