/*
 * Reuses every DefaultTheme value and only swaps the activity style for its no-title-bar variant,
 * still chosen by the inherited dark-theme flag.
 */
package com.pritelor.core.activity.theme

import androidx.appcompat.app.AppCompatActivity
import com.selbero.azimov.R

/**
 * Default theme variant without a title bar.
 */
open class NoTitleBarTheme(activity: AppCompatActivity) : DefaultTheme(activity) {
    override val themeResId: Int
        get() = if (isDarkTheme)
            R.style.Theme_AzimovTheme_NoTitleBar
        else
            R.style.Theme_AzimovTheme_Light_NoTitleBar
}
