package common.base.core.util;

public class EmojiFilter {

    /**
     * True for half of a surrogate pair, i.e. a part of an emoji or another symbol outside the
     * Basic Multilingual Plane.
     */
    public static boolean isFilteredChar(char c) {
        // Lone surrogates also count. Emoji inside the Basic Multilingual Plane do not.
        return Character.isSurrogate(c);
    }
}
