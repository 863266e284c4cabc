package com.selbero.azimov.ads;

/**
 * The ad settings of a screen, by its screen key. No ad is fetched, so none shows.
 */
public class AdSettings {

    public final String screenKey;

    private AdSettings(String screenKey) {
        this.screenKey = screenKey;
    }

    public static AdSettings forScreen(String screenKey) {
        return new AdSettings(screenKey);
    }
}
