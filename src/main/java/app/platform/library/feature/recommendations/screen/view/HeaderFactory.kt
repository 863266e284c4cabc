package app.platform.library.feature.recommendations.screen.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.platform.library.feature.recommendations.screen.view.header.HeaderData
import app.recommendations.screen.HeaderConfig

/**
 * Makes the headers of the recommendations list as the config sets them.
 */
class HeaderFactory(private val config: HeaderConfig) {

    /** The header above the recommendations of the type; none where the config hides it or has none. */
    fun headerFor(type: String?): HeaderData? = config.headerFor(type)?.takeUnless { it.hidden }

    fun createView(header: HeaderData, parent: ViewGroup): View =
            TextView(parent.context).apply {
                text = header.headerText
                textSize = 18f
            }

    fun instructionsTitle() = config.instructionsTitle()
}
