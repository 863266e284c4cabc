package app.recommendations.screen

import app.platform.component.Component
import app.platform.library.feature.recommendations.screen.view.AdapterHelper
import app.platform.library.feature.recommendations.screen.view.HeaderFactory
import com.selbero.azimov.interfaces.AzimovFragment
import app.platform.library.feature.recommendations.controller.RecommendationsController

/**
 * Component used to configure specific aspects of the recommendations screen
 */
interface RecommendationsComponent : Component {

    /**
     * Controller responsible for all operations regarding the recommendations. This method will try
     * to retrieve an existing instance of the controller from the product. If the controller was not
     * found it will create a new instance, register a receiver for it and return it.
     *
     * @return controller to be used for all the recommendation operations
     */
    fun recommendationsController(): RecommendationsController

    /**
     * Configure the items in the matches list
     *
     * @return config for matches list cells
     */
    fun matchesCellConfig(): MatchesCellConfig

    /**
     * The factory responsible for creating the headers in the list
     *
     * @return factory responsible for configuring the header items
     */
    fun headerFactory(): HeaderFactory

    /**
     * Configuration used for the extra details shown on a recommended details screen
     *
     * @return config for the extra details in a recommended screen
     */
    fun detailsDisplayConfig(): RecommendedDetailsDisplay

    /**
     * Create the adapter helper for the given fragment
     *
     * @param fragment the fragment the helper is created for
     *
     * @return created adapter helper
     */
    fun createAdapterHelper(fragment: AzimovFragment): AdapterHelper

    /**
     * The semantic texts for the screen
     *
     * @return semantic texts for the screen
     */
    fun semanticsTexts(): SemanticsTexts
}
