/*
 * Checks the theming layers: the activity themer that styles theme, title, action bar and status
 * bar; the themed delegate that styles a toolbar action bar from a theme map; and resource
 * resolvers that prefer stored or mapped values and otherwise fall back to bundled resources.
 * Stored themes live in shared preferences named theme_<name>, written by save.
 */
package com.pritelor.theme

import android.app.ActionBar
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import app.meg.theme.MegTheme
import app.meg.theme.ThemedActivityDelegate
import com.pritelor.core.activity.theme.ActivityThemer
import com.pritelor.ui.imagetheme.DelegatingResourceResolver
import com.pritelor.ui.imagetheme.ImageTheme
import com.pritelor.ui.imagetheme.PlainResourceResolver
import com.pritelor.ui.imagetheme.StoredThemeProvider
import com.pritelor.ui.theme.model.key.ResourceKey
import com.pritelor.ui.theme.store.ThemeMap
import com.selbero.azimov.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ThemingTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * commit() writes synchronously, so the values are readable as soon as this returns.
     */
    private fun save(theme: String, vararg values: Pair<String, String>) =
        app.getSharedPreferences("theme_$theme", 0).edit().apply { values.forEach { putString(it.first, it.second) } }.commit()

    private fun resource(id: Int) = Uri.parse("android.resource://com.selbero.azimov/$id")

    /** An activity with a themer made before it is created, as its onCreate would make it. */
    private fun <T> created(themer: (AppCompatActivity) -> T): Pair<AppCompatActivity, T> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // get() gives the activity before any lifecycle call has run.
        val made = themer(controller.get())
        return controller.create().get() to made
    }

    @Test
    fun activityThemerSetsThemeTitleActionBarAndStatusBar() {
        // Only the status bar color is stored for the app theme.
        save("app", "statusBar" to "#FF00FF00")
        val (activity, themer) = created { ActivityThemer(it) }
        activity.setContentView(FrameLayout(activity))
        themer.applyThemers()
        themer.setTitle("Agenda")

        assertEquals(R.style.Theme_AzimovTheme_Light, shadowOf(activity).callGetThemeResId())
        val title = activity.actionBar!!.title as Spanned
        assertEquals("Agenda", title.toString())
        // The span over all six characters of Agenda is white and has style 1, which is
        // Typeface.BOLD.
        assertEquals(0xFFFFFFFF.toInt(), title.getSpans(0, 6, ForegroundColorSpan::class.java).single().foregroundColor)
        assertEquals(1, title.getSpans(0, 6, StyleSpan::class.java).single().style)
        val bar = activity.window.decorView.findViewById<View>(app.resources.getIdentifier("action_bar_container", "id", "android"))
        // No action bar color was saved, so the container keeps the default background; it is read
        // by reflection from the mBackground field.
        assertEquals(0xFF1E4F8C.toInt(), ReflectionHelpers.getField<ColorDrawable>(bar, "mBackground").color)
        // The saved #FF00FF00 is parsed to the same ARGB int.
        assertEquals(0xFF00FF00.toInt(), activity.window.statusBarColor)
    }

    private val SHOWN = ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_SHOW_TITLE

    @Test
    fun megActionBarTakesTitleAlwaysAndBackgroundAndFlagsOnlyWhenThemed() {
        // Builds the delegate over a theme map made from the given pairs, sets a Toolbar as the
        // action bar showing home and title, then applies the themers.
        fun themed(vararg values: Pair<String, String>): Pair<Toolbar, ActionBar> {
            val (activity, delegate) = created {
                ThemedActivityDelegate(it, MegTheme(DelegatingResourceResolver(ThemeMap(mapOf(*values)))))
            }
            val toolbar = Toolbar(activity).also(activity::setActionBar)
            activity.actionBar!!.displayOptions = SHOWN
            delegate.applyThemers()
            return toolbar to activity.actionBar!!
        }
        val (plain, plainBar) = themed()
        assertEquals("Events", plain.title)
        assertNull(plain.background)
        // With an empty map the bundled title is used, and neither the background nor the display
        // flags are touched.
        assertEquals(SHOWN, plainBar.displayOptions)

        val (event, eventBar) = themed("meg_actionbar_title_text" to "Expo",
                "meg_actionbar_background_xxhdpi" to resource(R.drawable.meg_event_logo_xxhdpi).toString())
        assertEquals("Expo", event.title)
        assertNotNull(event.background)
        // With a title and a background themed, the display flags drop to the title flag alone.
        assertEquals(ActionBar.DISPLAY_SHOW_TITLE, eventBar.displayOptions)
    }

    @Test
    fun themeMapValuesReplaceBundledOnesAndUnsetOnesFallBack() {
        // Its parts joined by underscores give the stored key meg_event_logo_xxhdpi; the alt text
        // sits under meg_event_logo_alt_text.
        val logo = ResourceKey("meg", "event", "logo", "xxhdpi")
        val bundledLogo = ImageTheme(resource(R.drawable.meg_event_logo_xxhdpi), "Event logo")
        val unset = ThemeMap(mapOf("meg_actionbar_title_text" to null, "meg_actionbar_title_color" to null))
        // A plain resolver, an empty map and a map of nulls all give the bundled values.
        for (plain in listOf(PlainResourceResolver(), DelegatingResourceResolver(ThemeMap(emptyMap())),
                DelegatingResourceResolver(unset))) {
            assertEquals("Events", plain.getString(app, R.string.meg_actionbar_title_text))
            assertEquals(0xFF212121.toInt(), plain.getColor(app, R.color.meg_actionbar_title_color))
            assertEquals(bundledLogo, plain.getImage(app, logo, true))
            // getUri gives the raw resource, not the drawable that the image uses.
            assertEquals(resource(R.raw.meg_event_logo_xxhdpi), plain.getUri(app, logo, true))
        }

        save("expo", "meg_actionbar_title_text" to "Expo", "meg_actionbar_title_color" to "#FF00FF00",
                "meg_event_logo_xxhdpi" to "file:///logo.png", "meg_event_logo_alt_text" to "Expo logo")
        // Loads the theme_expo preferences written above as a resolver.
        val expo = StoredThemeProvider(app).loadThemes("expo").blockingFirst()
        assertEquals("Expo", expo.getString(app, R.string.meg_actionbar_title_text))
        assertEquals(0xFF00FF00.toInt(), expo.getColor(app, R.color.meg_actionbar_title_color))
        assertEquals(ImageTheme(Uri.parse("file:///logo.png"), "Expo logo"), expo.getImage(app, logo, true))
        assertEquals(Uri.parse("file:///logo.png"), expo.getUri(app, logo, true))

        // Alt text set alone still replaces the bundled image's.
        val altOnly = DelegatingResourceResolver(ThemeMap(mapOf("meg_event_logo_alt_text" to "Expo logo")))
        assertEquals(bundledLogo.copy(altText = "Expo logo"), altOnly.getImage(app, logo, true))
    }
}
