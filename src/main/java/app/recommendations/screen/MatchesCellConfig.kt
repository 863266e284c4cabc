/*
 * Lists the display choices for a matches list cell: which parts are visible, which subtypes get
 * thumbnails or rating buttons, and the rating icon.
 */
package app.recommendations.screen

import android.graphics.drawable.Drawable

interface MatchesCellConfig {

    fun isPhraseShown(): Boolean

    fun thumbnailSubtypes(): List<String>

    fun ratingButtonSubtypes(): List<String>

    fun isTimeShown(): Boolean

    fun isVenueShown(): Boolean

    fun isFavoriteShown(): Boolean

    fun ratingIcon(): Drawable
}
