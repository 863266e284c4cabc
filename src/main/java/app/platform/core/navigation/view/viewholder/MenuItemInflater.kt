package app.platform.core.navigation.view.viewholder

/**
 * How a feature's item in the navigation menu is shown.
 */
interface MenuItemInflater

/**
 * The menu item styles features choose from.
 */
object MenuItemInflaters {

    /** The style of the maps item. */
    @JvmField
    val maps = object : MenuItemInflater {}
}
