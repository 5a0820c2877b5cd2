/*
 * Hashes text for cache file names; %032x pads with leading zeros, so a digest starting with zero
 * bytes still gives 32 digits, and the signum of 1 keeps the number positive.
 */
package com.ads.Utils;

import java.math.BigInteger;
import java.security.MessageDigest;

public class HashUtil {

    /**
     * The MD5 of the text as 32 lower-case hex digits.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
