package app.recommendations.screen

/**
 * The texts of the recommendations screens: empty views, bottom bar labels, the rating alert and
 * its answers.
 */
interface SemanticsTexts {

    fun showAllLabel(): String

    fun ratingCancelButton(): String

    fun matchesDescription(): String

    fun ratingAlertTitle(): String

    fun ratingPositiveMessage(): String

    fun ratingPositiveButton(): String

    fun loginSubtitle(): String

    fun noResultsTitle(): String

    fun noPermissionAttendeeList(): String

    fun badgeTitle(): String

    fun ratingNegativeMessage(): String

    fun attendeesPermissionSubtitle(): String

    fun ratingNotSuccessfulMessage(): String

    fun ratingNegativeButton(): String

    fun onNowLabel(): String

    fun ratingAlertMessage(): String
}
