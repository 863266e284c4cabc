/*
 * Paints the activity's support action bar with the theme's background drawable, doing nothing
 * when the activity has no support action bar.
 */
package com.pritelor.core.activity.theme

import androidx.appcompat.app.AppCompatActivity
import common.ui.theming.api.ThemeTarget

/**
 * `ThemeTarget` that applies the action bar theme
 */
class ActionBarThemer : ThemeTarget<AppCompatActivity, BaseTheme> {
    override fun apply(themeable: AppCompatActivity, theme: BaseTheme) {
        themeable.supportActionBar?.setBackgroundDrawable(theme.actionBarBackground)
    }
}
