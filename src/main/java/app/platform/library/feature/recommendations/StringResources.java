/*
 * Gathers the recommendations screens' string resource ids as int constants, each the same id as
 * its R.string namesake, in a class that is never instantiated. Each constant is an id, not the
 * text; the text comes from resolving the id against the app's resources.
 */
package app.platform.library.feature.recommendations;

import com.selbero.azimov.R;

/**
 * The recommendations screens' default texts, as string resources.
 */
public final class StringResources {

    /**
     * The SEMANTICS_ ids cover the empty view's login prompt, the instructions title, the details
     * phrase and the rating alert.
     */
    public static final int SEMANTICS_empty_view_login_subtitle = R.string.SEMANTICS_empty_view_login_subtitle;
    public static final int SEMANTICS_matches_instructions_title = R.string.SEMANTICS_matches_instructions_title;
    public static final int SEMANTICS_recommendation_details_display_default_phrase = R.string.SEMANTICS_recommendation_details_display_default_phrase;
    /**
     * The rating ids span the alert's title and message, its positive, negative and cancel
     * buttons, and the messages after a positive, negative or failed rating.
     */
    public static final int SEMANTICS_recommendation_rating_alert_message = R.string.SEMANTICS_recommendation_rating_alert_message;
    public static final int SEMANTICS_recommendation_rating_alert_title = R.string.SEMANTICS_recommendation_rating_alert_title;
    public static final int SEMANTICS_recommendation_rating_cancel_button = R.string.SEMANTICS_recommendation_rating_cancel_button;
    public static final int SEMANTICS_recommendation_rating_negative_button = R.string.SEMANTICS_recommendation_rating_negative_button;
    public static final int SEMANTICS_recommendation_rating_negative_confirmation_message = R.string.SEMANTICS_recommendation_rating_negative_confirmation_message;
    public static final int SEMANTICS_recommendation_rating_not_successful_response_message = R.string.SEMANTICS_recommendation_rating_not_successful_response_message;
    public static final int SEMANTICS_recommendation_rating_positive_button = R.string.SEMANTICS_recommendation_rating_positive_button;
    public static final int SEMANTICS_recommendation_rating_positive_confirmation_message = R.string.SEMANTICS_recommendation_rating_positive_confirmation_message;
    /**
     * The remaining ids carry no SEMANTICS_ prefix.
     */
    public static final int description_matches = R.string.description_matches;
    public static final int empty_view_no_results_title = R.string.empty_view_no_results_title;
    public static final int error_matches_no_badge = R.string.error_matches_no_badge;
    public static final int no_permission_attendee_list = R.string.no_permission_attendee_list;
    public static final int on_now = R.string.on_now;
    public static final int show_all = R.string.show_all;

    private StringResources() {
    }
}
