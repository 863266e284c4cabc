package app.platform.library.feature.recommendations.controller

import app.platform.library.feature.recommendations.controller.model.Recommendation
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Runs every operation on the signed-in attendee's recommendations.
 */
interface RecommendationsController {

    /** The recommendations not hidden: the stored list first, then the fetched one. */
    fun recommendations(): Observable<List<Recommendation>>

    /** Hides the recommendation for good. */
    fun hide(recommendation: Recommendation): Completable

    /** Sends the attendee's rating of the recommendation: positive or not. */
    fun rate(recommendation: Recommendation, positive: Boolean): Completable

    /** Forgets the stored recommendations. */
    fun clear()
}
