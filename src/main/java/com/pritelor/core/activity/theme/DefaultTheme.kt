/*
 * Answers each theme value from the dynamic Theme lookups first, falling back to bundled color and
 * drawable resources when a lookup yields null. Getters recompute on every access; only the
 * dark-theme flag is read once, at construction.
 */
package com.pritelor.core.activity.theme

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.selbero.azimov.R
import com.selbero.azimov.ui.Theme

/**

 Encapsulates the default theme-able resources for an event. Values from the dynamic theme
 are used where set, falling back to the bundled resources.

 */
open class DefaultTheme(protected val context: Context) : BaseTheme() {

    protected val isDarkTheme: Boolean = context.resources.getBoolean(R.bool.use_dark_theme)

    /**
     * For example, with no dynamic drawable set, the bundled action bar color is wrapped in a
     * ColorDrawable.
     */
    override val actionBarBackground: Drawable
        get() = Theme.GetDrawable.with(context).res(R.drawable.actionbar_bg).get()
                ?: ColorDrawable(ContextCompat.getColor(context, R.color.actionbar_bg))

    override val actionBarTextColor: Int
        get() = Theme.GetColor.with(context).res(R.color.actionbar_textColor).get()
                ?: ContextCompat.getColor(context, R.color.actionbar_textColor)

    override val actionBarTextStyle: Int
        get() = context.resources.getInteger(R.integer.actionbar_textStyle)

    /**
     * Has no bundled fallback, so a null here means StatusBarThemer leaves the status bar color
     * unchanged.
     */
    override val statusBarColor: Int?
        get() = Theme.GetColor.with(context).res(R.color.statusBar).get()

    override val themeResId: Int
        get() = if (isDarkTheme)
            R.style.Theme_AzimovTheme
        else
            R.style.Theme_AzimovTheme_Light
}
