package com.pritelor.core.activity.theme

import android.text.Spannable
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AppCompatActivity
import com.selbero.azimov.util.ThemeStore
import common.ui.theming.api.ThemeTarget

/**

 Encapsulates the functionality for applying dynamic theme data on an activity.

 @param activity the themeable activity
 @param theme the base theme used to theme the activity
 @param themers the optional chain of themers, defaults to `ActionBarThemer` and `StatusBarThemer`
 */
open class ActivityThemer @JvmOverloads constructor(
        private val activity: AppCompatActivity,
        private val theme: BaseTheme = DefaultTheme(activity),
        vararg private val themers: ThemeTarget<in AppCompatActivity, in BaseTheme> = arrayOf(ActionBarThemer(),
                StatusBarThemer())
) {

    private val themeStore = ThemeStore.of(activity.applicationContext)

    init {
        // This runs during construction, so the themer must be created before the activity
        // inflates its views. Views inflated earlier keep the old theme.
        activity.setTheme(theme.themeResId)
    }

    /**
     * Apply the theme parameters to the activity
     */
    fun applyThemers() {
        for (themer in themers) {
            themer.apply(activity, theme)
        }
    }

    /**
     * Sets the action bar title, styled with the theme's text style and text color.
     */
    fun setTitle(title: String) {
        activity.supportActionBar?.run {
            val styledTitle = themeStore.styledTitle(title, theme.actionBarTextStyle)
            // The color span covers the whole title. SPAN_EXCLUSIVE_INCLUSIVE lets text appended
            // at the end take the color too.
            styledTitle.setSpan(
                    ForegroundColorSpan(theme.actionBarTextColor),
                    0,
                    title.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            setTitle(styledTitle)
        }
    }
}
