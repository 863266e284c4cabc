package app.core.config;

import org.json.JSONArray;

/**
 * The app's feature settings.
 */
public class AppConfig {

    public static boolean isSearchIndexHidden() {
        return false;
    }

    public static boolean showSearchHeader() {
        return true;
    }

    public static boolean showSearchFooter() {
        return false;
    }

    public static boolean isNotesExportEnabled() {
        return true;
    }

    /**
     * The notes tabs: [{"title": ..., "table": ..., "types": [...]}, ...].
     */
    public static JSONArray getTabSpecsJson() {
        return null;
    }
}
