/*
 * Exercises the recommendations feature under Robolectric: the component on the shared product,
 * the controller and repository that merge locally stored and remote recommendations, and the list
 * and detail screens opened through MainActivity. Tests seed the static fake service map, a
 * sign-in account and event database rows, then compare the visible texts of views as string
 * lists. Static state outlives a test, so reset clears the fake map and calls Settings.load(null)
 * after each one.
 */
package app.recommendations.screen

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.platform.library.feature.recommendations.controller.RecommendationsController
import app.platform.library.feature.recommendations.controller.RecommendationsControllerImpl
import app.platform.library.feature.recommendations.screen.view.RecommendationsFragment
import com.lorlevik.liveworx.LiveWorxAttendeeApi
import com.lorlevik.liveworx.ProductCustom
import com.pritelor.core.model.ProductModel
import com.selbero.azimov.Controller
import com.selbero.azimov.MainActivity
import com.selbero.azimov.R
import com.selbero.azimov.Settings
import com.selbero.azimov.core.EventDatabase
import com.selbero.azimov.interfaces.Preference
import com.selbero.azimov.services.AccountManager
import com.selbero.azimov.services.TaskExecutors
import io.reactivex.Observable
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import proxy.signin.ProxySignIn
import recommendations.data.DefaultRecommendationsRepository
import recommendations.data.Recommendation
import recommendations.data.RecommendationObjectType.*
import recommendations.data.local.RecommendationsLocalStore
import recommendations.data.remote.RecommendationsApiRegistry
import recommendations.data.remote.RemoteRecommendation
import recommendations.service.RecommendationsService
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class RecommendationsTest {
    /**
     * Every object type, used as the filter so that no recommendation is left out by type.
     */
    private val all = values().toList()
    private val product = ProductModel.getInstance()

    @After
    fun reset() {
        RecommendationsService.recommendations.clear()
        Settings.load(null)
    }

    /**
     * Looked up on each call, so a component registered during a test is the one returned.
     */
    private fun component() = product.get(RecommendationsComponent::class.java)

    /**
     * Blocks until the local store's stream completes and gathers every emission it made.
     */
    private fun local() = RecommendationsLocalStore().getRecommendations(null, all).toList().blockingGet()

    @Test
    fun componentGivesANewListenedControllerOrTheRegisteredOne() {
        RecommendationsService.recommendations["eventbase"] = listOf(RemoteRecommendation("e1", ENTITY, "e"))
        val controller = component().recommendationsController()
        assertTrue(controller is RecommendationsControllerImpl)
        // First the empty local list, then the remote recommendation mapped to a Recommendation
        // with the same id, type and value.
        assertEquals(listOf(listOf(), listOf(Recommendation("e1", ENTITY, "e"))), controller.recommendations().toList().blockingGet())
        assertEquals(1, local().size)
        AccountManager.getInstance().logout()
        // Logout emptied what the controller's load had stored locally.
        assertEquals(0, local().size)
        assertEquals("/recommendations", component().path())
        assertTrue(component().createRecommendationsFragment() is RecommendationsFragment)

        // A controller already registered on a product is returned as is, and a separate
        // ProductCustom keeps the shared product unchanged.
        val registered = RecommendationsControllerImpl(product as ProductCustom)
        val other = ProductCustom(Controller.getAppContext())
        other.registerModule(RecommendationsController::class.java, registered)
        assertSame(registered, other.get(RecommendationsComponent::class.java).recommendationsController())
    }

    /**
     * Runs MainActivity to resumed at the given path and idles the main looper so posted loading
     * work finishes before the list is read.
     */
    private fun open(path: String = "/recommendations"): ListView {
        val intent = Intent().putExtra(MainActivity.EXTRA_PATH, path)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(activity.mainLooper).idle()
        return activity.requireViewById(R.id.recommendations_list)
    }

    /**
     * Depth first in child order; any view that is not VISIBLE is skipped with all its children,
     * so hidden fields add no empty strings.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> listOf()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * Each row is built with no recycled view, whether or not the list has laid it out.
     */
    private fun rows(list: ListView) = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }

    @Test
    fun matchesScreenListsHidesAndHeadsRecommendations() {
        assertEquals("Log in to see your matches.", (open().emptyView as TextView).text)
        ProxySignIn.ACCOUNTS["anna"] = ProxySignIn.Account("secret", "a7", false)
        (AccountManager.getInstance() as LiveWorxAttendeeApi).authenticate("anna", "secret").blockingFirst()
        EventDatabase.getCurrent().writableDatabase.execSQL("INSERT INTO sessions (external_id, name, type, start_time, location) VALUES ('s1', 'Keynote', 'talk', '09:00', 'Hall A'), ('s2', 'Robots', 'lab', NULL, NULL)")
        RecommendationsService.recommendations["eventbase"] = listOf(
                RemoteRecommendation("s1", SESSION, "s", "Like your last talk"), RemoteRecommendation("s2", SESSION, "s"))
        var list = open()
        assertEquals(listOf("Your matches", "Sessions, exhibitors and people picked for you. Hold one to hide it."), texts(list.parent as View).take(2))
        // A row shows the name, the reason when one is given and the start time; s2 has no reason
        // or start time, so its row shows only its name.
        assertEquals(listOf(listOf("Keynote", "Like your last talk", "09:00"), listOf("Robots")), rows(list).map(::texts))

        // A long click hides that recommendation, and its row is gone at once.
        rows(list)[0].performLongClick()
        assertEquals(listOf(listOf("Robots")), rows(list).map(::texts))
        // A header mapping for the value s adds a header row; s1 stays hidden after reopening, so
        // the rows are the header, then Robots.
        Settings.load(JSONObject("""{"CONFIG_recommendation_header_mapping": {"s": {"header_text": "Sessions for you"}}}"""))
        list = open()
        assertEquals(listOf(listOf("Sessions for you"), listOf("Robots")), rows(list).map(::texts))
    }

    @Test
    fun matchesShowAtTheComponentsPathAndATapOpensDetailsWithPhraseAndIcon() {
        ProxySignIn.ACCOUNTS["anna"] = ProxySignIn.Account("secret", "a7", false)
        (AccountManager.getInstance() as LiveWorxAttendeeApi).authenticate("anna", "secret").blockingFirst()
        EventDatabase.getCurrent().writableDatabase.execSQL("INSERT INTO entities (_id, external_id, name) VALUES (4, 'e1', 'Robot Co')")
        RecommendationsService.recommendations["eventbase"] = listOf(RemoteRecommendation("e1", ENTITY, "e"))
        // Delegates every other member to the current component and changes only the path.
        product.registerModule(RecommendationsComponent::class.java, object : RecommendationsComponent by component() {
            override fun path() = "/matches"
        })
        rows(open("/matches"))[0].performClick()
        // Waits for a task on the background executor, then idles the main looper so results
        // posted from background work are delivered.
        CountDownLatch(1).also { TaskExecutors.background().execute(it::countDown) }.await()
        shadowOf(Looper.getMainLooper()).idle()
        val header = MainActivity.shown.get()!!.requireViewById<ViewGroup>(R.id.detail_header_content)
        assertEquals(listOf("Robot Co", "Recommended for you"), texts(header))
        // The phrase view is the header's third child, and its first compound drawable is the
        // icon.
        val icon = (header.getChildAt(2) as TextView).compoundDrawables[0]
        assertEquals(R.drawable.recommendation_icon_image, shadowOf(icon).createdFromResId)
    }

    @Test
    fun repositoryGivesLocalThenRemoteLeavingHiddenOnesOut() {
        val preference = Preference(Controller.getAppContext(), "test")
        val repository = DefaultRecommendationsRepository(RecommendationsApiRegistry(), RecommendationsLocalStore(), Observable.just(preference))
        RecommendationsService.recommendations["eventbase"] = listOf(RemoteRecommendation("s1", SESSION, "s"), RemoteRecommendation("e1", ENTITY, "e", null, listOf("x")))
        val e1 = Recommendation("e1", ENTITY, "e", null, listOf("x"))

        // Hiding before any fetch stores the id in the deleted_matches string set.
        repository.hideRecommendations(listOf(Recommendation("s1", SESSION, "s"))).blockingAwait()
        assertEquals(setOf("s1"), preference.getStringSet("deleted_matches", setOf()))
        // First fetch: the empty local list, then the remote list without the hidden s1.
        assertEquals(listOf(listOf(), listOf(e1)), repository.getRecommendations(null, all).toList().blockingGet())
        // The first fetch stored e1, so it now comes first from the local store.
        assertEquals(listOf(listOf(e1), listOf(e1)), repository.getRecommendations(null, all).toList().blockingGet())
        assertEquals(listOf(e1), repository.getRecommendationsLocal("eventbase", all).blockingFirst())
    }

    @Test
    fun detailsDisplayGivesThePhraseAndIcon() {
        val recommendation = Recommendation("s1", SESSION, "s")
        assertEquals("Recommended for you", DefaultRecommendedDetailsDisplay().phraseFor(recommendation))
        val icon = DefaultRecommendedDetailsDisplay().iconFor(recommendation)
        assertEquals(R.drawable.recommendation_icon_image, shadowOf(icon).createdFromResId)
    }
}
