package com.selbero.azimov.util;

/**
 * Number helpers.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /** The value, brought into [min, max]. */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** The value, brought into [min, max]. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
