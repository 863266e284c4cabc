/*
 * Sets the support action bar's title from MegTheme, and applies MegTheme's action bar background
 * when it returns one. Without a support action bar, nothing is changed.
 */
package app.meg.theme

import androidx.appcompat.app.AppCompatActivity
import com.pritelor.core.activity.theme.BaseTheme
import com.pritelor.ui.theme.ThemeTarget

class ActionBarThemer(private val megTheme: MegTheme) : ThemeTarget<AppCompatActivity, BaseTheme> {
    override fun apply(themeable: AppCompatActivity, theme: BaseTheme) {
        themeable.supportActionBar?.setTitle(megTheme.getTitle(themeable))
        themeable.supportActionBar?.let { actionBar ->
            megTheme.getActionBarBackground(themeable)?.let { actionBarBg ->
                actionBar.setBackgroundDrawable(actionBarBg)
                // These flags change only when a background drawable is returned; with null they
                // keep their previous state.
                actionBar.setDisplayShowHomeEnabled(false)
                actionBar.setDisplayShowTitleEnabled(true)
            }
        }
    }
}
