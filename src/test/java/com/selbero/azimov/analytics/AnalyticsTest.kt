/*
 * Robolectric tests that build screen-view and event objects and push them through ScreenTracker
 * and the AnalyticsService tracker. They check the text lines AnalyticsBackend.SENT recorded for
 * each. Most screen views share one Nav with path /page, title Page, param 7 and a URL, and all
 * are built without an activity.
 */
package com.selbero.azimov.analytics

import analytics.backend.AnalyticsBackend
import android.os.Bundle
import app.core.analytics.AnalyticsService
import app.core.tracking.events.search.results.SearchResultEvent
import com.selbero.azimov.analytics.events.*
import com.selbero.azimov.analytics.screens.*
import com.selbero.azimov.core.DataObject
import com.selbero.azimov.fragment.tracking.ScreenTracker
import com.selbero.azimov.model.HtmlPage
import com.selbero.azimov.pojo.Nav
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference

/** Prints each screen view and event as the analytics backend got it. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    /**
     * An empty weak reference, so every screen view is built with no activity.
     */
    private val none = WeakReference<android.app.Activity>(null)
    /**
     * The param appears only where a screen puts it in the path: the web page line shows
     * /page?param=7, while other screens show /page.
     */
    private val nav = Nav("/page").apply { setTitle("Page"); setParam("7"); setUrl("https://example.org") }
    private val sent = AnalyticsBackend.SENT

    /**
     * SENT is a static list shared by every test, so it is emptied before each one.
     */
    @Before fun clear() = sent.clear()

    /**
     * Returns the SENT list itself after printing each line and asserting it holds exactly n
     * lines.
     */
    private fun printed(n: Int): List<String> = sent.also { it.forEach(::println); assertEquals(n, it.size) }

    @Test fun screenViewsReachTheTracker() {
        // The overridden display type "et_speaker_bio" appears as objectSubType and yields the
        // name 'speaker bio details'.
        val bio = object : DataObject(4, "sp-4", "Ada") { override fun getDetailDisplayType() = "et_speaker_bio" }
        // Builds a Nav whose path is /d/ followed by the object's id and which carries the object
        // under "dataObject".
        fun details(o: DataObject) = Nav(Bundle().apply { putString("path", "/d/${o.id}"); putSerializable("dataObject", o) })
        // The user profile view goes through the ScreenTracker in the fragments.analytics package.
        // It still lands first in SENT, ahead of the 15 views tracked below, making 16 lines.
        com.selbero.azimov.fragments.analytics.ScreenTracker.logScreen(UserProfileScreenView(nav, none))
        listOf(DetailDataScreenView(details(bio), none), DetailDataScreenView(details(HtmlPage(2, null, "Map")), none),
            ContentPageScreenView(nav, HtmlPage(3, "x", "About"), none), WebPageScreenView(nav, none),
            ExternalWebPageScreenView(nav, none), ActionLinksScreenView(nav, none),
            AttendeeListScreenView(nav, none), DirectMessageInboxScreenView(nav, none),
            DiscoverScreenView(nav, none), EntityListScreenView(nav, none), FeatureTilesScreenView(nav, none),
            MapsScreenView(nav, none), ScheduleScreenView(nav, none), SessionListScreenView(nav, none),
            UserFavoritesScreenView(nav, none)).forEach(ScreenTracker::track)
        val lines = printed(16)
        assertEquals("screen 'user profile' path=/page title=Page traits={}", lines[0])
        assertEquals("screen 'speaker bio details' path=/d/4 title=null traits={objectId=4, " +
            "externalId=sp-4, objectSubType=et_speaker_bio, objectName=Ada}", lines[1])
        // An HtmlPage with a null second argument shows an empty externalId and the subtype
        // html_page.
        assertEquals("screen 'html page details' path=/d/2 title=null traits={objectId=2, externalId=, " +
            "objectSubType=html_page, objectName=Map}", lines[2])
        // The content page traits come from the HtmlPage's title and id, not from the Nav.
        assertEquals("screen 'content page' path=/page title=Page traits={title=About, objectId=3}", lines[3])
        assertEquals("screen 'web page' path=/page?param=7 title=Page traits={url=https://example.org}", lines[4])
    }

    @Test fun eventsReachTheTracker() {
        val link = Nav("/links").apply { setUrl("https://example.org"); setMenuItemId(5); setText("Site") }
        // The first event is tracked with the SEARCH source and the other five with null, which
        // prints as source=null: six lines in all.
        val tracker = AnalyticsService().tracker
        tracker.track(SearchResultEvent("robot", "session", 3), TrackingSource.SEARCH)
        listOf(AdInterstitialClickEvent("https://ad.example"), AdInterstitialImpressionEvent(),
            ExternalLinkClickEvent(link), ExternalLinkClickEvent(Nav("/plain")),
            PrivacySettingUpdateEvent(true, false)).forEach { tracker.track(it, null) }
        val lines = printed(6)
        assertEquals("event search_result.v1 source=SEARCH properties={searchText=robot, type=session, resultCount=3}", lines[0])
        assertEquals("event external_link_click.v1 source=null properties={url=https://example.org, menuItemId=5, text=Site}", lines[3])
        // With no URL set, the Nav's path /plain is logged as the url, and menuItemId and text are
        // absent.
        assertEquals("event external_link_click.v1 source=null properties={url=/plain}", lines[4])
        assertEquals("event privacy_setting_update.v1 source=null properties={enabled=true, user_tracking=false}", lines[5])
    }
}
