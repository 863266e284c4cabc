package app.platform.component

import androidx.fragment.app.Fragment
import app.platform.core.navigation.view.viewholder.MenuItemInflater

/**
 * A feature of the product: set up once, reached at its navigation path through its menu item.
 */
interface Component {

    fun initialize()

    /** The navigation path of the feature's screen. */
    fun path(): String

    /** How the feature's item in the navigation menu is shown. */
    fun menuItemInflater(): MenuItemInflater

    /** A new screen of the feature. */
    fun createRecommendationsFragment(): Fragment
}
