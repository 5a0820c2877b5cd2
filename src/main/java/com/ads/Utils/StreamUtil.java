/*
 * Reads a whole stream into a byte array, closing it whether or not reading fails, and closes
 * streams without throwing.
 */
package com.ads.Utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] readStream(InputStream input) throws IOException {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Copies in 8192-byte chunks; read returns -1 only at the end, so short reads just
            // loop again.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            return output.toByteArray();
        } finally {
            closeStream(input);
        }
    }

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
            // A close failure is printed, not thrown, so readStream still returns its bytes or its
            // own exception.
            e.printStackTrace();
        }
    }
}
