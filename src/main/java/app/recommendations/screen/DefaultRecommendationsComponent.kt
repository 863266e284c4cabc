/*
 * Wires the recommendations screen to its default configuration objects, building a new instance
 * on each call. The controller is resolved lazily: it is first looked up from the product, and
 * only if that lookup throws IllegalArgumentException is a new controller built, initialized and
 * paired with a listener registered on ServiceHub. Subclasses can override createHeaderConfig to
 * change the headers that headerFactory produces.
 */
package app.recommendations.screen

import androidx.fragment.app.Fragment
import com.selbero.azimov.interfaces.AzimovFragment
import com.selbero.azimov.services.ServiceHub
import app.platform.core.model.ProductModel
import app.platform.core.navigation.view.viewholder.MenuItemInflater
import app.platform.core.navigation.view.viewholder.MenuItemInflaters
import app.platform.library.feature.recommendations.controller.RecommendationsController
import app.platform.library.feature.recommendations.controller.RecommendationsControllerImpl
import app.platform.library.feature.recommendations.controller.RecommendationsControllerListener
import app.platform.library.feature.recommendations.screen.view.HeaderFactory
import app.platform.library.feature.recommendations.screen.view.RecommendationsAdapterHelper
import app.platform.library.feature.recommendations.screen.view.RecommendationsFragment

/**
 * Default implementation of the [RecommendationsComponent].
 */
internal open class DefaultRecommendationsComponent(
    private val product: ProductModel
) : RecommendationsComponent {

    /**
     * Kotlin's default lazy is synchronized, so the lookup or creation runs at most once per
     * component instance and later calls share the same controller.
     */
    private val lazyController: Lazy<RecommendationsController> =
        lazy {
            try {
                //retrieve registered component
                product.get(RecommendationsController::class.java)
            } catch (e: IllegalArgumentException) {
                //fall back to default and register it
                val controller = RecommendationsControllerImpl(product)
                // The controller is initialized before its listener is registered, so events
                // delivered through ServiceHub reach an initialized controller.
                controller.initialize()
                //register the receiver
                val listener = RecommendationsControllerListener()
                // The listener needs its controller set before it is registered, otherwise events
                // arriving after registration would have no target.
                listener.controller = controller
                ServiceHub.getInstance().register(listener)
                controller
            }
        }

    override fun matchesCellConfig(): MatchesCellConfig {
        return DefaultMatchesCellConfig()
    }

    override fun headerFactory(): HeaderFactory {
        // Each call builds a fresh header config through the overridable factory method.
        return HeaderFactory(config = createHeaderConfig())
    }

    override fun detailsDisplayConfig(): RecommendedDetailsDisplay {
        return DefaultRecommendedDetailsDisplay()
    }

    open fun createHeaderConfig(): HeaderConfig {
        return DefaultHeaderConfig()
    }

    override fun initialize() {
        // nothing to initialize
    }

    override fun path(): String {
        return "/recommendations"
    }

    override fun createRecommendationsFragment(): Fragment {
        return RecommendationsFragment()
    }

    override fun semanticsTexts(): SemanticsTexts {
        return DefaultSemanticsTexts()
    }

    override fun menuItemInflater(): MenuItemInflater {
        return MenuItemInflaters.maps
    }

    override fun createAdapterHelper(fragment: AzimovFragment): RecommendationsAdapterHelper {
        return RecommendationsAdapterHelper(this, fragment)
    }

    /**
     * The first call here triggers the lookup or creation described above.
     */
    override fun recommendationsController(): RecommendationsController {
        return lazyController.value
    }
}
