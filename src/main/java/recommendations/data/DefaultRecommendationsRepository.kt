package recommendations.data

import com.selbero.azimov.interfaces.Preference
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import recommendations.data.local.RecommendationsLocalStore
import recommendations.data.remote.RecommendationsApiRegistry
import recommendations.data.remote.RemoteRecommendation

/**
 * Default [RecommendationsRepository] implementation. Provides data for recommendations,
 * retrieving it from local store first and then from remote call.
 */
internal class DefaultRecommendationsRepository(
    private val recommendationsApiRegistry: RecommendationsApiRegistry,
    private val recommendationsLocalStore: RecommendationsLocalStore,
    private val preference: Observable<Preference>
) : RecommendationsRepository {
    override fun hideRecommendations(recommendations: List<Recommendation>): Completable {
        // Only the first preference is read. If the observable completes without one, nothing is
        // hidden and the Completable still completes.
        return preference.firstElement()
                .flatMapCompletable(HideRecommendationsAction(recommendations))
    }

    /**
     * Emits the local list first and then the remote one. A local error does not stop the remote
     * call; it is reported after the remote part ends.
     */
    override fun getRecommendations(source: String?, objectTypes: List<RecommendationObjectType>) =
            Observable.concatDelayError(listOf(
                    getRecommendationsLocal(source, objectTypes),
                    getRecommendationsRemote(source, objectTypes))
            )

    override fun getRecommendationsLocal(source: String?, objectTypes: List<RecommendationObjectType>) =
            preference
                    .firstElement()
                    .toObservable()
                    .map(LocalDeletedMatchesMapper)
                    .flatMap {
                        recommendationsLocalStore.getRecommendations(source, objectTypes)
                                .filter(HiddenMatchFilter(it))
                                .asList()
                    }

    override fun getRecommendationsRemote(source: String?, objectTypes: List<RecommendationObjectType>) =
            preference
                    .firstElement()
                    .toObservable()
                    .map(DeletedMatchesMapper)
                    .flatMap {
                        // A null or blank source falls back to "eventbase", and that value is also
                        // the key the results are saved under.
                        val src = if (source.isNullOrBlank()) "eventbase" else source
                        // Shared, because it is subscribed both by the result and by the local save.
                        val recommendations =
                                recommendationsApiRegistry.getRecommendations(src, objectTypes)
                                        .toObservable()
                                        .flatMap(ListToObservable)
                                        .map(RemoteRecommendationMapper)
                                        .filter(HiddenRecommendationFilter(it))
                                        .share()

                        // The save yields no items, only completion or an error, so the merged
                        // stream carries just the fetched recommendations.
                        val dbUpdate =
                                recommendationsLocalStore.saveRecommendations(src, objectTypes, recommendations)
                                        .ignoreElements()
                                        .toObservable<Recommendation>()

                        // mergeDelayError lets the save finish even if the fetch fails, and vice
                        // versa. Any error reaches the caller only after both end, and then toList
                        // emits no list.
                        Observable.mergeDelayError(recommendations, dbUpdate).asList()
                    }

    /**
     * Function that adds the objectIds of the given recommendations to the deleted matches in preference.
     */
    private class HideRecommendationsAction(val recommendations: List<Recommendation>) : Function<Preference, CompletableSource> {
        override fun apply(t: Preference): Completable {
            // The default empty HashSet lets the first hide work when nothing is stored yet.
            val deletedMatches = t.getStringSet(KEY_DELETED_MATCHES, HashSet())
            recommendations.forEach {
                (deletedMatches as MutableSet<String>).add(it.objectId)
            }
            t.putStringSet(KEY_DELETED_MATCHES, deletedMatches)
            // The preference write has already happened inside apply, so there is nothing left to
            // wait for.
            return Completable.complete()
        }
    }

    /**
     * Helper mapper object mapping the preference into the set of deleted matches.
     */
    private object DeletedMatchesMapper : Function<Preference, Set<String>> {
        override fun apply(t: Preference): Set<String> = t.getStringSet(KEY_DELETED_MATCHES, HashSet())
    }

    /**
     * Filter implementation to filter out the recommendations hidden by user.
     */
    private class HiddenRecommendationFilter(val hiddenMatches: Set<String>) : Predicate<Recommendation> {
        override fun test(t: Recommendation): Boolean = !hiddenMatches.contains(t.objectId)
    }

    /**
     * Mapper converting [RemoteRecommendation] instance into [Recommendation].
     */
    private object RemoteRecommendationMapper : Function<RemoteRecommendation, Recommendation> {
        /**
         * A null recommendationIds becomes an empty list.
         */
        override fun apply(t: RemoteRecommendation) = Recommendation(t.objectId, t.objectType, t.recommendationType, t.recommendationPhrase, t.recommendationIds?.toList() ?: emptyList())
    }

    /**
     * Mapper implementation transforming a List of objects into an Observable emitting them.
     */
    private object ListToObservable : Function<List<RemoteRecommendation>, Observable<RemoteRecommendation>> {
        override fun apply(t: List<RemoteRecommendation>): Observable<RemoteRecommendation> = Observable.fromIterable(t)
    }

    /**
     * Helper mapper object mapping the preference into the set of deleted matches.
     */
    private object LocalDeletedMatchesMapper : Function<Preference, Set<String>> {
        /**
         * With no stored key, the empty set filters nothing out.
         */
        override fun apply(t: Preference): Set<String> = t.getStringSet(KEY_DELETED_MATCHES, HashSet())
    }

    /**
     * Filter implementation to filter out the recommendations hidden by user.
     */
    private class HiddenMatchFilter(val hiddenMatches: Set<String>) : Predicate<Recommendation> {
        override fun test(t: Recommendation): Boolean = !hiddenMatches.contains(t.objectId)
    }

    /**
     * Observable extension function collecting the emitted items into a single List and emitting it.
     */
    private fun <T : Any> Observable<T>.asList() = toList().toObservable()

    companion object {
        // Written by hideRecommendations and read by both the local and remote paths.
        private const val KEY_DELETED_MATCHES = "deleted_matches"
    }
}
