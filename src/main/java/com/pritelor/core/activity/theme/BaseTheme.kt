/*
 * Values an activity theme supplies: action bar background, text colour and style, status bar
 * colour and theme resource.
 */
package com.pritelor.core.activity.theme

import android.graphics.drawable.Drawable

/**
 * The theme-able values of an activity.
 */
abstract class BaseTheme {
    abstract val actionBarBackground: Drawable
    abstract val actionBarTextColor: Int
    abstract val actionBarTextStyle: Int
    abstract val statusBarColor: Int?
    abstract val themeResId: Int
}
