package app.platform.library.feature.recommendations.screen.view

import android.widget.ListAdapter
import app.platform.library.feature.recommendations.controller.model.Recommendation

/**
 * Makes the rows of a recommendations list.
 */
interface AdapterHelper {

    /** The list's rows: the recommendations under the headers of their types. */
    fun createAdapter(recommendations: List<Recommendation>): ListAdapter
}
