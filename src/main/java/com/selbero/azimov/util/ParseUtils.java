package com.selbero.azimov.util;

/**
 * Parses texts into numbers.
 */
public final class ParseUtils {

    private ParseUtils() {
    }

    /** The text as a long, else the fallback. */
    public static Long toLong(String text, Long fallback) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
