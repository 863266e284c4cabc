/*
 * Passes recommendations and hiding to a repository built from the remote API registry, a local
 * store and a preference; rating goes straight to the API and clearing to the local store.
 */
package app.platform.library.feature.recommendations.controller

import app.platform.core.model.ProductModel
import app.platform.library.feature.recommendations.controller.model.Recommendation
import com.selbero.azimov.Controller
import com.selbero.azimov.interfaces.Preference
import io.reactivex.Observable
import recommendations.data.DefaultRecommendationsRepository
import recommendations.data.RecommendationObjectType
import recommendations.data.RecommendationsRepository
import recommendations.data.local.RecommendationsLocalStore
import recommendations.data.remote.RecommendationsApiRegistry

/**
 * The controller over the recommendations repository: every object type, from the default source.
 */
class RecommendationsControllerImpl(product: ProductModel) : RecommendationsController {

    private val api = RecommendationsApiRegistry()
    private val localStore = RecommendationsLocalStore()
    private lateinit var repository: RecommendationsRepository

    /**
     * Must run before recommendations or hide, which read the lateinit repository and throw
     * UninitializedPropertyAccessException otherwise.
     */
    fun initialize() {
        // fromCallable defers building the Preference until the repository subscribes, and builds
        // a new one per subscription.
        val preference = Observable.fromCallable { Preference(Controller.getAppContext(), "recommendations") }
        repository = DefaultRecommendationsRepository(api, localStore, preference)
    }

    /**
     * Requests all RecommendationObjectType values, with null as the first argument.
     */
    override fun recommendations() = repository.getRecommendations(null, RecommendationObjectType.values().toList())

    override fun hide(recommendation: Recommendation) = repository.hideRecommendations(listOf(recommendation))

    override fun rate(recommendation: Recommendation, positive: Boolean) = api.rate(recommendation.objectId, positive)

    override fun clear() = localStore.clear()
}
