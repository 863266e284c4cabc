/*
 * Reads the app's feature switches and limits from Settings, one static accessor per key, each
 * with its own default for an unset key. Nothing is kept here: every call asks Settings again.
 * Most boolean switches default to false; the search header, session, entity and venue search,
 * attendees, settings, list and category thumbnails and category header default to true.
 */
package app.core.config;

import com.selbero.azimov.Settings;

import org.json.JSONArray;

/**
 * The event's feature switches, each read from its CONFIG_ setting with a plain default.
 */
public final class AppConfig {

    /**
     * Only static accessors exist; the private constructor keeps the class from being
     * instantiated.
     */
    private AppConfig() {
    }

    public static boolean isSearchIndexHidden() {
        return Settings.getBoolean("CONFIG_search_index_hidden", false);
    }

    public static boolean showSearchHeader() {
        // The key differs from the method name: it is CONFIG_search_show_header.
        return Settings.getBoolean("CONFIG_search_show_header", true);
    }

    public static boolean showSearchFooter() {
        return Settings.getBoolean("CONFIG_search_show_footer", false);
    }

    public static boolean isSearchBySessionType() {
        return Settings.getBoolean("CONFIG_search_by_session_type", false);
    }

    public static boolean isSearchByEntityType() {
        return Settings.getBoolean("CONFIG_search_by_entity_type", false);
    }

    public static boolean isSessionSearchEnabled() {
        return Settings.getBoolean("CONFIG_search_sessions_enabled", true);
    }

    public static boolean isEntitySearchEnabled() {
        return Settings.getBoolean("CONFIG_search_entities_enabled", true);
    }

    public static boolean isVenueSearchEnabled() {
        return Settings.getBoolean("CONFIG_search_venues_enabled", true);
    }

    public static boolean isAttendeesEnabled() {
        return Settings.getBoolean("CONFIG_attendees_enabled", true);
    }

    public static int getMinSearchLength() {
        // Unset, the minimum search length is 2.
        return Settings.getInt("CONFIG_search_min_length", 2);
    }

    /** The tags that entity searches of non-privileged users keep to; null (no limit) when none are set. */
    public static String[] getDefaultEntityTags() {
        // An unset key parses the default "[]", an empty array, which returns null just like an
        // explicitly empty list.
        JSONArray tags = Settings.getJsonArray("CONFIG_search_default_entity_tags", "[]");
        if (tags.length() == 0) {
            return null;
        }
        String[] result = new String[tags.length()];
        for (int i = 0; i < result.length; i++) {
            // Copies each element as a string by index, so ["talk","panel"] gives the two-element
            // array {"talk","panel"}.
            result[i] = tags.optString(i);
        }
        return result;
    }

    public static boolean isLogoutBannerEnabled() {
        return Settings.getBoolean("CONFIG_logout_banner_enabled", false);
    }

    public static boolean isSettingsEnabled() {
        return Settings.getBoolean("CONFIG_settings_enabled", true);
    }

    public static boolean isNotesExportEnabled() {
        return Settings.getBoolean("CONFIG_notes_export_enabled", false);
    }

    /** The note tabs' specs. */
    public static JSONArray getTabSpecsJson() {
        // Returns the array as Settings parsed it, empty when the key is unset; the entries are
        // left for the caller to read.
        return Settings.getJsonArray("CONFIG_notes_tab_specs", "[]");
    }

    public static boolean isVenueListOnly() {
        return Settings.getBoolean("CONFIG_venue_list_only", false);
    }

    public static boolean isCategoryShowAllEnabled() {
        return Settings.getBoolean("CONFIG_category_show_all_enabled", false);
    }

    /** One switch per category type: CONFIG_filter_strip_enabled_<type>. */
    public static boolean isFilterStripEnabled(String categoryType) {
        // The type is appended to the key as is: "session" reads
        // CONFIG_filter_strip_enabled_session, and a null type reads
        // CONFIG_filter_strip_enabled_null. Unset, every strip is off.
        return Settings.getBoolean("CONFIG_filter_strip_enabled_" + categoryType, false);
    }

    public static boolean isAllItemHeaderHidden() {
        return Settings.getBoolean("CONFIG_category_all_item_header_hidden", false);
    }

    public static boolean isCategoryItemHeaderHidden() {
        return Settings.getBoolean("CONFIG_category_item_header_hidden", false);
    }

    public static boolean isListThumbnailEnabled() {
        return Settings.getBoolean("CONFIG_list_thumbnail_enabled", true);
    }

    public static boolean isCategoryThumbnailEnabled() {
        return Settings.getBoolean("CONFIG_category_thumbnail_enabled", true);
    }

    public static boolean isCategoryHeaderEnabled() {
        return Settings.getBoolean("CONFIG_category_header_enabled", true);
    }

    public static boolean isCategoryHierarchyEnabled() {
        return Settings.getBoolean("CONFIG_category_hierarchy_enabled", false);
    }
}
