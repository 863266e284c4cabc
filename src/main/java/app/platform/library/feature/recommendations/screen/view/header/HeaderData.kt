package app.platform.library.feature.recommendations.screen.view.header

/**
 * What a list header shows for one type of recommendation, and whether it is hidden.
 */
data class HeaderData(val headerText: String, val imageUrl: String, val hidden: Boolean)
