/*
 * Checks the shared product's registry, the config-chosen attendee API, the login dialog, and
 * LinkedIn profile and photo import and logout. The sign-in and LinkedIn fakes are static objects
 * whose fields are set before each test. Every async outcome goes through one listener into
 * results, where true is success, false is failure and null is a cancel. The await helper polls
 * that list while idling the main looper, so callbacks posted there can run.
 */
package com.lorlevik.liveworx

import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.core.analytics.AnalyticsService
import com.pritelor.auth.AuthModule
import com.pritelor.auth.impl.DefaultAuthModule
import com.pritelor.core.ext.component
import com.pritelor.core.model.ProductModel
import com.pritelor.features.app.badges.BadgeComponent
import com.pritelor.features.app.game.leaderboard.LeaderboardComponent
import com.pritelor.integration.linkedin.LinkedInComponent
import com.pritelor.integration.linkedin.LinkedInProduct
import com.pritelor.integration.linkedin.account.LinkedInAccountManager
import com.selbero.azimov.Settings
import com.selbero.azimov.interfaces.OnFinishListener
import com.selbero.azimov.services.AccountManager
import com.selbero.azimov.services.SocialNetwork.LINKEDIN
import linkedin.service.LinkedInService
import linkedin.service.LinkedInService.Answer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import proxy.signin.ProxySignIn
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class ProductCustomTest {
    private val product = ProductModel.getInstance()
    private val linkedIn = component(product, LinkedInComponent::class)
    private val api = AccountManager.getInstance() as LiveWorxAttendeeApi
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Synchronized so that adds from callbacks and size reads in await do not race across threads.
     */
    private val results = Collections.synchronizedList(ArrayList<Boolean?>())
    private val listener = OnFinishListener { results += it }

    /**
     * Registers the test account and resets the LinkedIn fake, including its sign-in counter, so
     * the counts asserted later belong to this test.
     */
    @Before
    fun services() {
        ProxySignIn.ACCOUNTS["anna"] = ProxySignIn.Account("secret", "a7", false)
        LinkedInService.signIns = 0
        LinkedInService.profile = mapOf("first_name" to "Anna")
        LinkedInService.photoUrl = "https://example.org/anna.png"
    }

    @After
    fun shippedSettings() = Settings.load(null)

    /**
     * Polls for up to five seconds, idling the main looper every 5 ms, then asserts the exact
     * count, so an extra callback fails the test just as a missing one does.
     */
    private fun await(count: Int) {
        val end = System.currentTimeMillis() + 5000
        while (results.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(count, results.size)
    }

    @Test
    fun productRegistersItsPartsAndPicksTheAccountManagerByConfig() {
        assertTrue(product is ProductCustom)
        assertTrue(product.get(AuthModule::class.java) is DefaultAuthModule)
        assertNotNull(product.get(LeaderboardComponent::class.java))
        assertNotNull(product.get(BadgeComponent::class.java))
        assertNotNull(app.core.platform.registry.ProductModel.getInstance().getComponent(AnalyticsService::class.java))
        // The account manager is chosen on each call from CONFIG_authenticator_enabled: false
        // gives the LinkedIn one, true gives the attendee API.
        Settings.load(JSONObject().put("CONFIG_authenticator_enabled", false))
        assertTrue(product.getAttendeeApi() is LinkedInAccountManager)
        Settings.load(JSONObject().put("CONFIG_authenticator_enabled", true))
        assertTrue(product.getAttendeeApi() is LiveWorxAttendeeApi)
    }

    @Test
    fun linkedInProductIsNamedVersionedAndGivesItsComponent() {
        val plugin = LinkedInProduct(activity, product as ProductCustom)
        assertEquals("LinkedIn 1.0", plugin.name + " " + plugin.version)
        // single() also asserts that the plugin gives exactly one component.
        assertTrue(plugin.getComponents().single().component is LinkedInComponent)
    }

    @Test
    fun loginDialogSignsInWithTheRightPasswordOnlyAndCancelGivesNull() {
        // Idles first so that dialog changes are applied; returns null once the login dialog is
        // gone.
        fun form(): ViewGroup? {
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.findFragmentByTag("login")?.view as ViewGroup?
        }
        api.authenticate(activity, listener)
        // Children 0 to 2 are user, password and submit; the wrong password reports false and
        // keeps the dialog open for the second try, which reports true and closes it.
        for (password in listOf("wrong", "secret")) {
            (form()!!.getChildAt(0) as EditText).setText("anna")
            (form()!!.getChildAt(1) as EditText).setText(password)
            form()!!.getChildAt(2).performClick()
        }
        assertNull(form())
        assertTrue(api.isLoggedIn)
        api.authenticate(activity, listener)
        // Child 3 cancels, which reports null and closes the dialog.
        form()!!.getChildAt(3).performClick()
        assertNull(form())
        assertEquals(listOf(false, true, null), results)
    }

    @Test
    fun logoutEndsTheAttendeeAndLinkedInSessions() {
        assertTrue(api.authenticate("anna", "secret").blockingFirst())
        LinkedInService.answer = Answer(token = "t")
        api.importPhoto(activity, LINKEDIN, listener)
        await(1)
        // Logout also clears the LinkedIn session opened by the photo import.
        api.logout()
        assertFalse(api.isLoggedIn)
        assertNull(linkedIn.accountManager.session)
    }

    @Test
    fun linkedInImportSignsInOnceWhenNeededAndReportsFailureCancelAndError() {
        LinkedInService.answer = Answer(token = "t")
        // Two rounds of profile and photo import, each round waiting for its two callbacks: 2
        // results, then 4.
        repeat(2) {
            api.importProfileFromSocialNetwork(activity, LINKEDIN, listener)
            api.importPhoto(activity, LINKEDIN, listener)
            await(2 + it * 2)
        }
        // Only the first import signed in; the other three reused its session.
        assertEquals(1, LinkedInService.signIns)
        val profile = activity.getSharedPreferences("attendee", 0)
        assertEquals("Anna", profile.getString("first_name", null))
        assertEquals(LinkedInService.photoUrl, profile.getString("external_user_picture_url", null))

        // Signing out makes each following import sign in again and get the answer set below.
        linkedIn.attendeeApi.signOut()
        // No token reports false, a cancel reports null, and an error reports false plus a toast
        // with its message.
        for (answer in listOf(Answer(), Answer(cancelled = true), Answer(error = "LinkedIn is down"))) {
            LinkedInService.answer = answer
            api.importProfileFromSocialNetwork(activity, LINKEDIN, listener)
            await(results.size + 1)
        }
        assertEquals(listOf(true, true, true, true, false, null, false), results)
        assertEquals("LinkedIn is down", ShadowToast.getTextOfLatestToast())
    }
}
