/*
 * Supplies the phrase and icon shown on a recommended details screen. The phrase comes from
 * Settings with a string resource fallback, and the icon from a drawable preference. Both results
 * are the same for every recommendation passed in.
 */
package app.recommendations.screen

import android.graphics.drawable.Drawable
import com.selbero.azimov.Settings
import com.selbero.azimov.util.Preferences
import app.platform.library.feature.recommendations.DrawableResources
import app.platform.library.feature.recommendations.StringResources
import app.platform.library.feature.recommendations.controller.model.Recommendation

class DefaultRecommendedDetailsDisplay : RecommendedDetailsDisplay {
    override fun phraseFor(recommendation: Recommendation): String {
        return Settings.getString(
            "SEMANTICS_recommendation_details_display_default_phrase",
            StringResources.SEMANTICS_recommendation_details_display_default_phrase
        )
    }

    override fun iconFor(recommendation: Recommendation): Drawable {
        return Preferences.get(DrawableResources.recommendation_icon_image).toDrawable()
    }
}
