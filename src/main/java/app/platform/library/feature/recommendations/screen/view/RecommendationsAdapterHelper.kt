/*
 * Turns recommendations into one flat row list of optional headers and cells, served by a
 * BaseAdapter whose getView picks the view by row class. Each cell looks its object up in the
 * event database by external id; its rating button opens a dialog that rates through the
 * component's controller and reports the outcome in a toast.
 */
package app.platform.library.feature.recommendations.screen.view

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ListAdapter
import android.widget.TextView
import app.platform.library.feature.recommendations.controller.model.Recommendation
import app.platform.library.feature.recommendations.screen.view.header.HeaderData
import app.recommendations.screen.RecommendationsComponent
import com.selbero.azimov.R
import com.selbero.azimov.core.EventDatabase
import com.selbero.azimov.events.Navigation
import com.selbero.azimov.interfaces.AzimovFragment
import com.selbero.azimov.util.EventBus
import com.selbero.azimov.util.Toaster

/**
 * The rows of the matches list as the component configures them. Tapping a cell opens the
 * recommended object's details; holding it down hides its recommendation and has the fragment load
 * its list again.
 */
class RecommendationsAdapterHelper(
        private val component: RecommendationsComponent,
        private val fragment: AzimovFragment
) : AdapterHelper {

    override fun createAdapter(recommendations: List<Recommendation>): ListAdapter {
        val headers = component.headerFactory()
        // groupBy keeps types in order of first appearance: types A, B, A give a header for A,
        // both A recommendations, a header for B, then its one; a type with no visible header gets
        // no header row.
        val rows = recommendations.groupBy { it.recommendationType }
                .flatMap { (type, group) -> listOfNotNull<Any>(headers.headerFor(type)) + group }
        return object : BaseAdapter() {
            override fun getCount() = rows.size

            override fun getItem(position: Int) = rows[position]

            override fun getItemId(position: Int) = position.toLong()

            /**
             * A new view is built on every call; rows hold only HeaderData and Recommendation, so
             * the cast in the else branch holds.
             */
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                    when (val row = rows[position]) {
                        is HeaderData -> headers.createView(row, parent)
                        else -> createCell(row as Recommendation, parent)
                    }
        }
    }

    /** The recommended object's name; its phrase, time, venue and rating button where the config shows them. */
    private fun createCell(recommendation: Recommendation, parent: ViewGroup): View {
        val config = component.matchesCellConfig()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recommendation_cell, parent, false)
        val type = recommendation.objectType
        // Reads five columns: name, the three that type.columns must list, and _id; they are used
        // in that order as the value checked against the rating subtypes, the time and the venue.
        // Only objectId is bound as a parameter. use closes the cursor, and no match gives five
        // nulls.
        val row = EventDatabase.getCurrent().readableDatabase
                .rawQuery("SELECT name, ${type.columns}, _id FROM ${type.table} WHERE external_id = ?", arrayOf(recommendation.objectId))
                .use { c -> if (c.moveToFirst()) (0..4).map { c.getString(it) } else List(5) { null } }
        view.requireViewById<TextView>(R.id.recommendation_name).text = row[0]
        showText(view, R.id.recommendation_phrase, recommendation.recommendationPhrase, config.isPhraseShown())
        showText(view, R.id.recommendation_time, row[2], config.isTimeShown())
        showText(view, R.id.recommendation_venue, row[3], config.isVenueShown())
        view.requireViewById<ImageButton>(R.id.recommendation_rate).apply {
            setImageDrawable(config.ratingIcon())
            // The rating button shows only for objects whose second column is among the config's
            // rating subtypes.
            visibility = if (row[1] in config.ratingButtonSubtypes()) View.VISIBLE else View.GONE
            setOnClickListener { askRating(recommendation, parent.context) }
        }
        view.setOnClickListener {
            // Without a found _id the tap does nothing; otherwise the Navigation carries the
            // recommendation along.
            row[4]?.let { EventBus.post(Navigation(type.dataObject(it.toLong(), recommendation.objectId, row[0])).apply { setRecommendation(recommendation) }) }
        }
        view.setOnLongClickListener {
            component.recommendationsController().hide(recommendation).subscribe { fragment.refreshList() }
            // Returning true marks the long click consumed, so no click follows it.
            true
        }
        return view
    }

    private fun showText(view: View, id: Int, text: String?, shown: Boolean) =
            view.requireViewById<TextView>(id).let {
                it.text = text
                // A field shows only when the config allows it and its text is non-empty; GONE
                // also frees its space.
                it.visibility = if (shown && !text.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

    /** Asks whether the recommendation is a good one, sends the answer and tells how that went. */
    private fun askRating(recommendation: Recommendation, context: Context) {
        val texts = component.semanticsTexts()
        // Each answer shows the positive or negative confirmation on success and the
        // not-successful message on error; the cancel button has no listener and only closes the
        // dialog.
        val rate = { positive: Boolean ->
            component.recommendationsController().rate(recommendation, positive).subscribe(
                    { Toaster.get().message(if (positive) texts.ratingPositiveMessage() else texts.ratingNegativeMessage()).show() },
                    { Toaster.get().message(texts.ratingNotSuccessfulMessage()).show() })
        }
        AlertDialog.Builder(context)
                .setTitle(texts.ratingAlertTitle())
                .setMessage(texts.ratingAlertMessage())
                .setPositiveButton(texts.ratingPositiveButton()) { _, _ -> rate(true) }
                .setNegativeButton(texts.ratingNegativeButton()) { _, _ -> rate(false) }
                .setNeutralButton(texts.ratingCancelButton(), null)
                .show()
    }
}
