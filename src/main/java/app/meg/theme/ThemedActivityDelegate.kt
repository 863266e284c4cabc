/*
 * Builds an ActivityThemer from a no-title-bar theme, a StatusBarThemer, and an ActionBarThemer
 * bound to the given MegTheme.
 */
package app.meg.theme

import androidx.appcompat.app.AppCompatActivity
import com.pritelor.core.activity.theme.ActivityThemer
import com.pritelor.core.activity.theme.NoTitleBarTheme
import com.pritelor.core.activity.theme.StatusBarThemer

class ThemedActivityDelegate(activity: AppCompatActivity, megTheme: MegTheme) : ActivityThemer(
    activity, NoTitleBarTheme(activity), StatusBarThemer(), ActionBarThemer(megTheme)
)
