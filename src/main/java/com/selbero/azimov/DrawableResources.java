package com.selbero.azimov;

/**
 * The app's drawable resources, as the screens name them.
 */
public final class DrawableResources {

    public static final int megaphone = R.drawable.megaphone;
    public static final int networking_beacons = R.drawable.networking_beacons;

    private DrawableResources() {
    }
}
