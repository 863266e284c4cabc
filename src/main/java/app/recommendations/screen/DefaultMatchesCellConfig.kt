/*
 * Answers the matches list cell's display questions from Preferences booleans and its subtype
 * lists from Settings JSON arrays. Favorite, phrase and time are shown by default and the venue is
 * hidden by default. The rating icon comes from a drawable preference.
 */
package app.recommendations.screen

import android.graphics.drawable.Drawable
import com.selbero.azimov.Settings
import com.selbero.azimov.util.Preferences
import app.platform.library.feature.recommendations.DrawableResources

class DefaultMatchesCellConfig : MatchesCellConfig {
    override fun isFavoriteShown(): Boolean {
        return Preferences.getBoolean("matches_cell_show_favorite", true)
    }

    override fun isPhraseShown(): Boolean {
        return Preferences.getBoolean("matches_cell_show_phrase", true)
    }

    override fun thumbnailSubtypes(): List<String> {
        val array =
            Settings.getJsonArray("CONFIG_recommendation_cell_show_thumbnail_for_et_subtypes", "[]")
        // The JSON array is copied into a list of strings by index; the "[]" default gives an
        // empty list.
        return (0 until array.length()).map { array.optString(it) }
    }

    override fun isTimeShown(): Boolean {
        return Preferences.getBoolean("matches_cell_show_time", true)
    }

    override fun isVenueShown(): Boolean {
        return Preferences.getBoolean("matches_cell_show_venue", false)
    }

    override fun ratingIcon(): Drawable {
        return Preferences.get(DrawableResources.recommendation_rating_icon).toDrawable()
    }

    override fun ratingButtonSubtypes(): List<String> {
        val array =
            Settings.getJsonArray("CONFIG_recommendation_rating_show_button_for_subtypes", "[]")
        // Built the same way as the thumbnail list, but from a separate setting key, so the two
        // lists are configured independently.
        return (0 until array.length()).map { array.optString(it) }
    }
}
