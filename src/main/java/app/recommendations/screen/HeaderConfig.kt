package app.recommendations.screen

import app.platform.library.feature.recommendations.screen.view.header.HeaderData

/**
 * Configuration of the header for the screen
 */
interface HeaderConfig {

    /**
     * The header data for a given type of data
     *
     * @param type the type of data we need the header for
     * @return the header data for the requested type
     */
    fun headerFor(type: String?): HeaderData?

    /**
     * The title used for the instructions view
     *
     * @return the title used for the instructions view
     */
    fun instructionsTitle(): String
}
