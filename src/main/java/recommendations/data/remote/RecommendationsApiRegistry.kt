package recommendations.data.remote

import io.reactivex.Completable
import io.reactivex.Single
import recommendations.data.RecommendationObjectType
import recommendations.service.RecommendationsService

/**
 * The calls to the remote recommendations service.
 */
class RecommendationsApiRegistry {

    /** The service's recommendations from the source, of the given object types. */
    fun getRecommendations(source: String, objectTypes: List<RecommendationObjectType>): Single<List<RemoteRecommendation>> =
            Single.fromCallable { RecommendationsService.recommendations[source].orEmpty().filter { it.objectType in objectTypes } }

    /** Sends the user's rating of the recommended object: positive or not. */
    fun rate(objectId: String, positive: Boolean): Completable =
            Completable.fromAction { RecommendationsService.ratings[objectId] = positive }
}
