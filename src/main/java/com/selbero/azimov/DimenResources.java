package com.selbero.azimov;

/**
 * The app's dimen resources, as the screens name them.
 */
public final class DimenResources {

    public static final int section_header_height = R.dimen.section_header_height;

    private DimenResources() {
    }
}
