package app.meg.theme

import android.content.Context
import android.graphics.drawable.Drawable
import com.pritelor.ui.imagetheme.ResourceResolver
import com.pritelor.ui.theme.model.key.ResourceKey
import com.selbero.azimov.R
import com.selbero.azimov.utils.ResourceHelper

/**
 * An event's theme: its action bar title and background, resolved through the event's theme.
 */
class MegTheme(private val resolver: ResourceResolver) {
    fun getTitle(context: Context): CharSequence = resolver.getString(context, R.string.meg_actionbar_title_text)

    /**
     * The theme's background image, or null when the theme sets none.
     */
    fun getActionBarBackground(context: Context): Drawable? =
        resolver.getImage(context, ResourceKey("meg", "actionbar", "background", "xxhdpi"), false)
            ?.let { ResourceHelper.getDrawable(context, it.uri) }
}
