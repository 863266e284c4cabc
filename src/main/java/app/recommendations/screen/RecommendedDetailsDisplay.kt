package app.recommendations.screen

import android.graphics.drawable.Drawable
import app.platform.library.feature.recommendations.controller.model.Recommendation

/**
 * Supplies the phrase and icon on a recommended details screen. Both receive the recommendation,
 * so an implementation may vary them per item.
 */
interface RecommendedDetailsDisplay {
    /**
     * The phrase to display on a recommended details screen
     *
     * @param recommendation recommendation the details are displayed for
     *
     * @return phrase to display on the screen
     */
    fun phraseFor(recommendation: Recommendation): String

    /**
     * The icon to display next to the phrase
     *
     * @param recommendation recommendation the details are displayed for
     *
     * @return drawable to display on the screen
     */
    fun iconFor(recommendation: Recommendation): Drawable
}
