package platform.core.config;

import com.selbero.azimov.Settings;

/**
 * The event's feature switches for the platform's screens, each read from its CONFIG_ setting.
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static boolean isDetailsHeaderEnabled() {
        return Settings.getBoolean("CONFIG_details_header_enabled", true);
    }

    public static boolean isBlurredHeaderEnabled() {
        return Settings.getBoolean("CONFIG_details_blurred_header_enabled", false);
    }
}
