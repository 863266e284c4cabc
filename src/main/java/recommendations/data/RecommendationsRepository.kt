package recommendations.data

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Interface of repository providing recommendations data. Cache source lookup before remote.
 */
interface RecommendationsRepository {
    /**
     * Get recommendations, first from local storage, then from remote endpoint.
     *
     * @param source Source of data
     * @param objectTypes List of object types to include.
     */
    fun getRecommendations(source: String?, objectTypes: List<RecommendationObjectType>): Observable<List<Recommendation>>

    /**
     * Retrieve saved recommendations from local storage.
     *
     * @param source Data source
     * @param objectTypes List of object types to include.
     */
    fun getRecommendationsLocal(source: String?, objectTypes: List<RecommendationObjectType>): Observable<List<Recommendation>>
    /**
     * Retrieve recommendations from remote endpoint.
     *
     * @param source Data source
     * @param objectTypes List of object types to include.
     */
    fun getRecommendationsRemote(source: String?, objectTypes: List<RecommendationObjectType>): Observable<List<Recommendation>>
    /**
     * Hide recommendations by adding their objectIds to deleted matches in preferences.
     *
     * @param recommendations List of recommendations to hide.
     */
    fun hideRecommendations(recommendations: List<Recommendation>): Completable
}
