/*
 * Provides each user-facing text on the recommendations screen. Every method reads a string from
 * Settings under its own key and falls back to a bundled string resource when the setting is
 * absent. Some fallbacks are shared: two permission texts use the same resource, and the badge
 * title falls back to an error message resource. The login subtitle is the one text with a
 * two-step fallback.
 */
package app.recommendations.screen

import com.selbero.azimov.Settings
import app.platform.library.feature.recommendations.StringResources

class DefaultSemanticsTexts : SemanticsTexts {
    /**
     * This and onNowLabel provide the labels of the matches bottom bar.
     */
    override fun showAllLabel(): String {
        return Settings.getString(
            "SEMANTICS_matches_bottom_bar_show_all",
            StringResources.show_all
        )
    }

    override fun ratingCancelButton(): String {
        return Settings.getString(
            "SEMANTICS_recommendation_rating_cancel_button",
            StringResources.SEMANTICS_recommendation_rating_cancel_button
        )
    }

    override fun matchesDescription(): String {
        return Settings.getString(
            "SEMANTICS_description_matches",
            StringResources.description_matches
        )
    }

    override fun ratingAlertTitle(): String {
        return Settings.getString(
            "SEMANTICS_recommendation_rating_alert_title",
            StringResources.SEMANTICS_recommendation_rating_alert_title
        )
    }

    override fun ratingPositiveMessage(): String {
        return Settings.getString(
            "SEMANTICS_recommendation_rating_positive_confirmation_message",
            StringResources.SEMANTICS_recommendation_rating_positive_confirmation_message
        )
    }

    override fun ratingPositiveButton(): String {
        return Settings.getString(
            "SEMANTICS_recommendation_rating_positive_button",
            StringResources.SEMANTICS_recommendation_rating_positive_button
        )
    }

    /**
     * The inner lookup runs first, so the order is the login subtitle key, then the login title
     * key, then the resource.
     */
    override fun loginSubtitle(): String {
        return Settings.getString(
            "SEMANTICS_empty_view_login_subtitle",
            Settings.getString(
                "SEMANTICS_tag_login_title",
                StringResources.SEMANTICS_empty_view_login_subtitle
            )
        )
    }

    override fun noResultsTitle(): String {
        return Settings.getString(
            "SEMANTICS_empty_view_no_results_title",
            StringResources.empty_view_no_results_title
        )
    }

    override fun noPermissionAttendeeList(): String {
        return Settings.getString(
            "SEMANTICS_no_permission_attendee_list",
            StringResources.no_permission_attendee_list
        )
    }

    /**
     * If no setting is found, the badge title shows the no-badge error text.
     */
    override fun badgeTitle(): String {
        return Settings.getString(
            "SEMANTICS_tag_badge_title",
            StringResources.error_matches_no_badge
        )
    }

    override fun ratingNegativeMessage(): String {
        return Settings.getString(
            "SEMANTICS_recommendation_rating_negative_confirmation_message",
            StringResources.SEMANTICS_recommendation_rating_negative_confirmation_message
        )
    }

    /**
     * Uses the same fallback resource as noPermissionAttendeeList but can be overridden separately
     * through its own key.
     */
    override fun attendeesPermissionSubtitle(): String {
        return Settings.getString(
            "SEMANTICS_attendees_permission_view_subtitle",
            StringResources.no_permission_attendee_list
        )
    }

    override fun ratingNotSuccessfulMessage(): String {
        return Settings.getString(
            "SEMANTICS_recommendation_rating_not_successful_response_message",
            StringResources.SEMANTICS_recommendation_rating_not_successful_response_message
        )
    }

    override fun ratingNegativeButton(): String {
        return Settings.getString(
            "SEMANTICS_recommendation_rating_negative_button",
            StringResources.SEMANTICS_recommendation_rating_negative_button
        )
    }

    override fun onNowLabel(): String {
        return Settings.getString("SEMANTICS_matches_bottom_bar_on_now", StringResources.on_now)
    }

    override fun ratingAlertMessage(): String {
        return Settings.getString(
            "SEMANTICS_recommendation_rating_alert_message",
            StringResources.SEMANTICS_recommendation_rating_alert_message
        )
    }
}
