package codec.text.common.util;

public class TextDecoder {

    /**
     * No encoding is known for the key callers pass, so the text comes back unchanged.
     */
    public static String decode(String key, String text) {
        // Any key, null included, gives the text back unchanged.
        return text;
    }
}
