/*
 * Fills the instructions, then loads the list: refreshList keeps at most one load running, and the
 * adapter helper turns each emitted list into the adapter. onDestroyView drops the running load.
 */
package app.platform.library.feature.recommendations.screen.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.recommendations.screen.RecommendationsComponent
import com.pritelor.core.model.ProductModel
import com.selbero.azimov.R
import com.selbero.azimov.analytics.events.BaseSectionFragment
import com.selbero.azimov.interfaces.AzimovFragment
import com.selbero.azimov.services.AccountManager
import io.reactivex.disposables.Disposable

/**
 * The matches screen: the signed-in attendee's recommendations under the instructions, as the
 * product's recommendations component configures them.
 */
class RecommendationsFragment : BaseSectionFragment(), AzimovFragment {

    /**
     * Looked up from the running product on every access, not stored.
     */
    private val component get() = ProductModel.getInstance().get(RecommendationsComponent::class.java)

    private var loading: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_recommendations, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.instructions_title).text = component.headerFactory().instructionsTitle()
        view.requireViewById<TextView>(R.id.instructions_text).text = component.semanticsTexts().matchesDescription()
        // The empty view shows whenever the adapter is null or empty, so clearing the adapter
        // shows whichever text was set last.
        view.requireViewById<ListView>(R.id.recommendations_list).emptyView = view.requireViewById(R.id.recommendations_empty)
        refreshList()
    }

    /** Lists the recommendations, stored ones first; a signed-out user is asked to log in instead. */
    override fun refreshList() {
        // view!! throws when there is no view, so this runs only between onViewCreated and
        // onDestroyView.
        val list = view!!.requireViewById<ListView>(R.id.recommendations_list)
        val empty = view!!.requireViewById<TextView>(R.id.recommendations_empty)
        val texts = component.semanticsTexts()
        // Disposing first means an older load cannot set its adapter after a newer refresh;
        // clearing the adapter shows the empty view until a list arrives.
        loading?.dispose()
        list.adapter = null
        if (!AccountManager.getInstance().isLoggedIn) {
            empty.text = texts.loginSubtitle()
            return
        }
        empty.text = texts.noResultsTitle()
        val helper = component.createAdapterHelper(this)
        // A failed fetch leaves the stored recommendations listed.
        loading = component.recommendationsController().recommendations()
                .subscribe({ list.adapter = helper.createAdapter(it) }, {})
    }

    override fun onDestroyView() {
        // Stops emissions from reaching the destroyed list.
        loading?.dispose()
    }
}
