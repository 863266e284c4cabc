/*
 * Colors the activity window's status bar from the theme, but only when the bundled
 * use_status_bar_color flag is true and the theme provides a color.
 */
package com.pritelor.core.activity.theme

import androidx.appcompat.app.AppCompatActivity
import com.selbero.azimov.R
import common.ui.theming.api.ThemeTarget

/**
 * `ThemeTarget` that applies the status bar theme
 */
open class StatusBarThemer : ThemeTarget<AppCompatActivity, BaseTheme> {
    override fun apply(themeable: AppCompatActivity, theme: BaseTheme) {
        if (themeable.resources.getBoolean(R.bool.use_status_bar_color)) {
            theme.statusBarColor?.also {
                themeable.window.statusBarColor = it
            }
        }
    }
}
