/*
 * Resolves user-facing text through static getters that each read a Settings entry keyed by a
 * prefixed name. There are four lookup styles. Settings.getString takes an int resource identifier
 * as its fallback, either a StringIds constant or android.R.string.cancel.
 * Settings.getTextOrDefault takes a literal or computed default, Settings.getText takes no
 * default, and one getter uses Settings.getJsonObject. Some getters build the key from
 * caller-supplied ids or types, and a few then run the result through String.format or literal
 * placeholder replacement. The class keeps no state of its own, so getters may be called in any
 * order and every call goes to Settings again.
 */
package app.strings;

import com.selbero.azimov.Settings;
import com.selbero.azimov.StringIds;

import org.json.JSONObject;

/**
 *	 Convenience class for interfacing to {@link com.selbero.azimov.Settings} / {@link StringIds}
 */
public class StringResources {

    /**
     * Uses the SEMANITICS_ prefix rather than SEMANTICS_. The close-app, snackbar, dialog
     * network-download, upgrade and section-add-tag getters share this spelling, so Settings must
     * hold these keys under exactly that prefix.
     */
    public static String getCloseAppMessage() {
        return Settings.getString("SEMANITICS_close_app_message", StringIds.SEMANITICS_close_app_message);
    }

    /**
     * The key names the scanner-offline alert, while the fallback is the game_add_offline
     * identifier. Changing either side leaves the other untouched, because the key string and the
     * resource identifier are independent.
     */
    public static String getScannerOfflineAlertMessage() {
        return Settings.getString("SEMANTICS_game_action_scanner_offline_alert_message", StringIds.game_add_offline);
    }

    /**
     * A typical pair: the Settings key and a StringIds constant, with Settings.getString choosing
     * between them. The key string is literal, so renaming it here changes which configured entry
     * is read.
     */
    public static String getRateThisApp() {
        return Settings.getString("SEMANTICS_rate_this_app", StringIds.rate_this_app_question);
    }

    public static String getNotificationSectionSubtitle() {
        return Settings.getString("SEMANTICS_settings_notification_section_subtitle", StringIds.settings_notification_section_subtitle);
    }

    /**
     * Negative-button text for the close-app prompt. Together with the message and positive
     * getters it reads three separate SEMANITICS_ keys, each with its own matching fallback
     * identifier.
     */
    public static String getCloseAppNegative() {
        return Settings.getString("SEMANITICS_close_app_negative", StringIds.SEMANITICS_close_app_negative);
    }

    public static String getLoginScannerManual() {
        return Settings.getString("SEMANTICS_login_scanner_manual", StringIds.game_code_manual_method);
    }

    /**
     * Falls back to the unregistered-state positive button identifier. getCancelRegistration is
     * its counterpart and falls back to the registered-state positive button identifier.
     */
    public static String getRegister() {
        return Settings.getString("SEMANTICS_register", StringIds.schedule_event_unregistered_positive_button);
    }

    public static String getNotificationSectionTitle() {
        return Settings.getString("SEMANTICS_settings_notification_section_title", StringIds.settings_notification_section_title);
    }

    public static String getCloseAppPositive() {
        return Settings.getString("SEMANITICS_close_app_positive", StringIds.SEMANITICS_close_app_positive);
    }

    /**
     * The key sits under the actions_scan_method_prompt namespace, while the fallback comes from
     * the game_code group of identifiers.
     */
    public static String getScanMethodPromptQrTitle() {
        return Settings.getString("SEMANTICS_actions_scan_method_prompt_qr_title", StringIds.game_code_qr_scan_method);
    }

    /**
     * Shares the registration-state family with getRegistrationPending, getRegistrationClosed and
     * getNotRegistered. Each has its own key and its own fallback identifier.
     */
    public static String getRegistered() {
        return Settings.getString("SEMANTICS_registered", StringIds.eventdetail_registered);
    }

    public static String getAnalyticsSectionTitle() {
        return Settings.getString("SEMANTICS_settings_analytics_section_title", StringIds.settings_analytics_section_title);
    }

    /**
     * One of the create-account validation messages that needs no substitution. The length-based
     * variants further down replace a placeholder after the lookup.
     */
    public static String getCreateAccountEmailInvalidFormatMessage() {
        return Settings.getString("SEMANTICS_create_account_email_invalid_format_message", StringIds.create_account_email_invalid_format_message);
    }

    public static String getGameAddScanMessage() {
        return Settings.getString("SEMANTICS_game_add_scan_message", StringIds.game_add_scan_message);
    }

    public static String getRegistrationClosed() {
        return Settings.getString("SEMANTICS_registration_closed", StringIds.registration_closed);
    }

    public static String getPushLocation() {
        return Settings.getString("SEMANTICS_settings_push_location", StringIds.settings_push_location);
    }

    /**
     * The key nests field and hint segments
     * (create_account_field_confirm_password_default_hint_text) and mirrors the fallback
     * identifier name one for one.
     */
    public static String getConfirmPasswordDefaultHintText() {
        return Settings.getString("SEMANTICS_create_account_field_confirm_password_default_hint_text", StringIds.create_account_field_confirm_password_default_hint_text);
    }

    /**
     * The only getter that returns a JSONObject instead of a String. It passes no fallback, so the
     * result is whatever Settings.getJsonObject yields for this key.
     */
    public static JSONObject getGameIntroInstructions() {
        return Settings.getJsonObject("SEMANTICS_game_intro_instructions");
    }

    /**
     * This key and the multiple-alert affirmative key both fall back to StringIds.proceed. The two
     * buttons can be configured separately yet share default text.
     */
    public static String getRegistrationConflictAffirmativeButtonTitle() {
        return Settings.getString("SEMANTICS_registration_conflict_affirmative_button_title", StringIds.proceed);
    }

    public static String getPushLocationSubtitle() {
        return Settings.getString("SEMANTICS_settings_push_location_subtitle", StringIds.settings_push_location_subtitle);
    }

    public static String getCreateAccountNumberInvalidMessage() {
        return Settings.getString("SEMANTICS_create_account_number_invalid_message", StringIds.create_account_number_invalid_message);
    }

    /**
     * Passes an empty string literal as the default argument to getTextOrDefault, rather than a
     * resource identifier.
     */
    public static String getGameRewardGeneralShareMsg() {
        return Settings.getTextOrDefault("SEMANTICS_game_reward_general_share_msg", "");
    }

    /**
     * Title of the single-conflict alert. The multiple-conflict alert reads its own title key, so
     * the two dialogs are configured independently.
     */
    public static String getRegistrationConflictAlertTitle() {
        return Settings.getString("SEMANTICS_registration_conflict_alert_title", StringIds.registration_conflict_title);
    }

    public static String getPushOptIn() {
        return Settings.getString("SEMANTICS_settings_push_optin", StringIds.settings_push_opt_in);
    }

    public static String getCreateAccountPasswordsMismatchMessage() {
        return Settings.getString("SEMANTICS_create_account_passwords_mismatch_message", StringIds.create_account_passwords_mismatch_message);
    }

    /**
     * The favorite and unfavorite conflict messages are two separate keys. Callers pick the getter
     * that matches the action being taken.
     */
    public static String getFavoriteConflictAlertMessageFavorite() {
        return Settings.getString("SEMANTICS_favorite_conflict_alert_message_favorite", StringIds.SEMANTICS_favorite_conflict_alert_message_favorite);
    }

    /**
     * Uses the same StringIds.proceed fallback as getRegistrationConflictAffirmativeButtonTitle,
     * under a different key.
     */
    public static String getRegistrationConflictMultipleAlertAffirmativeButtonTitle() {
        return Settings.getString("SEMANTICS_registration_conflict_multiple_alert_affirmative_button_title", StringIds.proceed);
    }

    public static String getPushOptInSubtitle() {
        return Settings.getString("SEMANTICS_settings_push_optin_subtitle", StringIds.settings_push_opt_in_subtitle);
    }

    /**
     * The key is spelled SEMNATICS_create_account_submit_button_title. The lookup succeeds only
     * for an entry stored under that exact spelling.
     */
    public static String getCreateAccountSubmitButtonTitle() {
        return Settings.getString("SEMNATICS_create_account_submit_button_title", StringIds.create_account_btn);
    }

    public static String getFavoriteConflictAlertMessageUnfavorite() {
        return Settings.getString("SEMANTICS_favorite_conflict_alert_message_unfavorite", StringIds.SEMANTICS_favorite_conflict_alert_message_unfavorite);
    }

    /**
     * Message for the multiple-conflict alert. Its fallback identifier carries the full SEMANTICS_
     * key name as its own name.
     */
    public static String getRegistrationConflictMultipleAlertMessage() {
        return Settings.getString("SEMANTICS_registration_conflict_multiple_alert_message", StringIds.SEMANTICS_registration_conflict_multiple_alert_message);
    }

    /**
     * Body and subject of the share invitation are read by two getters with matching key and
     * fallback names.
     */
    public static String getShareMySchedInviteBody() {
        return Settings.getString("SEMANTICS_share_my_sched_invite_body", StringIds.share_my_sched_invite_body);
    }

    public static String getAttendeeUploadImageAlertTitle() {
        return Settings.getString("SEMANTICS_detail_attendee_alert_upload_image_alert_title", StringIds.change_photo_dialog_title);
    }

    public static String getNotesExportButtonTitle() {
        return Settings.getString("SEMANTICS_notes_edit_export_button_title", StringIds.export_notes);
    }

    /**
     * Falls back to the platform string android.R.string.cancel instead of a StringIds constant.
     * The default text therefore comes from the Android framework's own resources.
     */
    public static String getRegistrationConflictMultipleAlertNegativeButtonTitle() {
        return Settings.getString("SEMANTICS_registration_conflict_multiple_alert_negative_button_title", android.R.string.cancel);
    }

    public static String getShareMySchedInviteSubject() {
        return Settings.getString("SEMANTICS_share_my_sched_invite_subject", StringIds.share_my_sched_invite_subject);
    }

    /**
     * The key uses the detail_event_header namespace, and the fallback is the general categories
     * identifier.
     */
    public static String getEventHeaderCategories() {
        return Settings.getString("SEMANTICS_detail_event_header_categories", StringIds.categories);
    }

    /**
     * Register and unregister conflict messages are separate keys. Each falls back to an
     * identifier named after its key.
     */
    public static String getRegistrationConflictAlertMessageRegister() {
        return Settings.getString("SEMANTICS_registration_conflict_alert_message_register", StringIds.SEMANTICS_registration_conflict_alert_message_register);
    }

    public static String getRegistrationConflictMultipleAlertTitle() {
        return Settings.getString("SEMANTICS_registration_conflict_multiple_alert_title", StringIds.SEMANTICS_registration_conflict_multiple_alert_title);
    }

    /**
     * Uses Settings.getText with no fallback argument, so the returned text depends only on what
     * Settings holds for this key.
     */
    public static String getShareMyScheduleActivatedPost() {
        return Settings.getText("SEMANTICS_share_my_schedule_activated_post");
    }

    public static String getEventReminderAdd() {
        return Settings.getString("SEMANTICS_detail_event_reminder_add", StringIds.add_reminder);
    }

    public static String getRegistrationConflictAlertMessageUnregister() {
        return Settings.getString("SEMANTICS_registration_conflict_alert_message_unregister", StringIds.SEMANTICS_registration_conflict_alert_message_unregister);
    }

    /**
     * Shares android.R.string.cancel as its fallback with the multiple-alert negative button
     * getter.
     */
    public static String getRegistrationConflictNegativeButtonTitle() {
        return Settings.getString("SEMANTICS_registration_conflict_negative_button_title", android.R.string.cancel);
    }

    /**
     * A title lookup with no default, paired with getShareMyScheduleActivatedPost.
     */
    public static String getShareMyScheduleActivatedTitle() {
        return Settings.getText("SEMANTICS_share_my_schedule_activated_title");
    }

    public static String getEventReminderEdit() {
        return Settings.getString("SEMANTICS_detail_event_reminder_edit", StringIds.edit_reminder);
    }

    /**
     * The key is registration_conflict_registration_in_progress_alert_message, while the fallback
     * is the SEMANTICS_registration_pending_message identifier. The two names do not mirror each
     * other.
     */
    public static String getRegistrationInProgressAlertMessage() {
        return Settings.getString("SEMANTICS_registration_conflict_registration_in_progress_alert_message", StringIds.SEMANTICS_registration_pending_message);
    }

    /**
     * Fallback identifier and key share the same name, as with most SEMANTICS_-named StringIds
     * constants in this class.
     */
    public static String getRegistrationConflictRemovalError() {
        return Settings.getString("SEMANTICS_registration_conflict_removal_error", StringIds.SEMANTICS_registration_conflict_removal_error);
    }

    /**
     * Snackbar action label under the SEMANITICS_ prefix. It goes with
     * getSnackbarNetworkDownloadMessage.
     */
    public static String getSnackbarNetworkDownloadButton() {
        return Settings.getString("SEMANITICS_snackbar_network_download_button", StringIds.SEMANITICS_snackbar_network_download_button);
    }

    /**
     * A getText lookup with no fallback argument, like the other share and export getters that use
     * getText.
     */
    public static String getEventShareWebsiteLink() {
        return Settings.getText("SEMANTICS_detail_event_share_website_link");
    }

    /**
     * Placeholder text for the tag search field. The fallback is the hint_search_tags identifier.
     */
    public static String getTagSelectionSearchPlaceholderText() {
        return Settings.getString("SEMANTICS_tag_selection_search_placeholder_text", StringIds.hint_search_tags);
    }

    public static String getRegistrationPending() {
        return Settings.getString("SEMANTICS_registration_pending", StringIds.eventdetail_register_pending);
    }

    public static String getSnackbarNetworkDownloadMessage() {
        return Settings.getString("SEMANITICS_snackbar_network_download_message", StringIds.SEMANITICS_snackbar_network_download_message);
    }

    /**
     * The default is an English literal passed inline to getTextOrDefault rather than a resource
     * identifier. Changing it means editing this string.
     */
    public static String getEventTypeHeaderSponsor() {
        return Settings.getTextOrDefault("SEMANTICS_detail_event_type_header_sponsor", "Sponsors");
    }

    /**
     * Falls back to StringIds.no_thanks. It is a separate method from getIntroNextButton, which
     * reads SEMANTICS_button_intro_next with no fallback.
     */
    public static String getIntroButtonNext() {
        return Settings.getString("SEMANTICS_intro_button_next", StringIds.no_thanks);
    }

    /**
     * A full sentence is given inline as the default argument, so its wording lives in this method
     * and not in the resource files.
     */
    public static String getRegistrationRestrictionMessage() {
        return Settings.getTextOrDefault("SEMANTICS_registration_restriction_message", "Please register for this session via the website.");
    }

    /**
     * Display name for anonymous stream posts. getStreamModeratorName reads the moderator
     * counterpart from a separate key.
     */
    public static String getStreamAnonymousName() {
        return Settings.getString("SEMANTICS_stream_anonymous_name", StringIds.session_live_stream_anonymous);
    }

    public static String getShareNoteEmailSubject() {
        return Settings.getText("SEMANTICS_detail_share_note_email_subject");
    }

    /**
     * The location-unavailable message has a key and fallback that mirror each other's name.
     */
    public static String getLocationUnavailableCheckConnection() {
        return Settings.getString("SEMANTICS_location_unavailable_check_connection", StringIds.location_unavailable_check_connection);
    }

    public static String getRegistrationUnauthorizedMessage() {
        return Settings.getString("SEMANTICS_registration_unauthorized_message", StringIds.registration_unauthorized);
    }

    public static String getStreamModeratorName() {
        return Settings.getString("SEMANTICS_stream_moderator_name", StringIds.session_live_stream_message_moderator);
    }

    /**
     * The fallback constant is StringIds.Directions, with a capitalised name. It is used as it
     * stands.
     */
    public static String getVenueGetDirections() {
        return Settings.getString("SEMANTICS_detail_venue_action_get_directions", StringIds.Directions);
    }

    /**
     * The key is for the login dialog's failure message, while the fallback is the password error
     * identifier.
     */
    public static String getLoginDialogFailureMessage() {
        return Settings.getString("SEMANTICS_login_dialog_failure_dialog_message", StringIds.login_password_error_message);
    }

    public static String getRemoveFromMyFavorites() {
        return Settings.getString("SEMANTICS_remove_from_my_favorites", StringIds.remove_from_my_favorites);
    }

    /**
     * The login-dialog helper texts (account help, support, forgot password, sign up) fall back to
     * sync_-prefixed identifiers.
     */
    public static String getLoginDialogAccountHelpText() {
        return Settings.getString("SEMANTICS_login_dialog_account_help_text", StringIds.sync_account_help);
    }

    public static String getFriendScheduleEmptyMessage() {
        return Settings.getString("SEMANTICS_details_friend_schedule_empty_message", StringIds.SEMANTICS_details_friend_schedule_empty_message);
    }

    public static String getLoginErrorGenericMessage() {
        return Settings.getString("SEMANTICS_login_error_generic_message", StringIds.login_failed_generic_msg);
    }

    public static String getFavoriteRemoveVote() {
        return Settings.getString("SEMANTICS_favorite_remove_vote", StringIds.favorite_remove_vote);
    }

    public static String getLoginDialogSupportText() {
        return Settings.getString("SEMANTICS_login_dialog_support_text", StringIds.sync_email_support);
    }

    /**
     * Title, message, positive and negative texts of the network download dialog are four separate
     * SEMANITICS_ keys.
     */
    public static String getDialogNetworkDownloadMessage() {
        return Settings.getString("SEMANITICS_dialog_network_download_message", StringIds.SEMANITICS_dialog_network_download_message);
    }

    /**
     * The mandatory password and username errors fall back to attendee_signin identifiers.
     */
    public static String getLoginErrorMandatoryPassword() {
        return Settings.getString("SEMANTICS_login_error_mandatory_password", StringIds.attendee_signin_mandatory_password);
    }

    /**
     * The empty-search titles and subtitles for attendee, event, event type and venue each read
     * their own key. All of them share search_empty_title or search_empty_subtitle as fallback, so
     * they match until one is configured.
     */
    public static String getSearchEmptyAttendeeSubtitle() {
        return Settings.getString("SEMANTICS_search_empty_attendee_subtitle", StringIds.search_empty_subtitle);
    }

    public static String getLoginDialogForgotPasswordText() {
        return Settings.getString("SEMANTICS_login_dialog_forgot_password_text", StringIds.sync_forgot_password);
    }

    public static String getDialogNetworkDownloadNegative() {
        return Settings.getString("SEMANITICS_dialog_network_download_negative", StringIds.SEMANITICS_dialog_network_download_negative);
    }

    public static String getLoginErrorMandatoryUsername() {
        return Settings.getString("SEMANTICS_login_error_mandatory_username", StringIds.attendee_signin_mandatory_username);
    }

    public static String getSearchEmptyAttendeeTitle() {
        return Settings.getString("SEMANTICS_search_empty_attendee_title", StringIds.search_empty_title);
    }

    public static String getLoginDialogSignUpText() {
        return Settings.getString("SEMANTICS_login_dialog_sign_up_text", StringIds.sync_new_user_sign_up);
    }

    public static String getDialogNetworkDownloadPositive() {
        return Settings.getString("SEMANITICS_dialog_network_download_positive", StringIds.SEMANITICS_dialog_network_download_positive);
    }

    /**
     * Field hints for login. The fallbacks are attendee_auth_password and attendee_auth_username.
     */
    public static String getLoginHintPassword() {
        return Settings.getString("SEMANTICS_login_hint_password", StringIds.attendee_auth_password);
    }

    public static String getSearchEmptyEventSubtitle() {
        return Settings.getString("SEMANTICS_search_empty_event_subtitle", StringIds.search_empty_subtitle);
    }

    public static String getTitleListFavoritesAttendee() {
        return Settings.getString("SEMANTICS_title_list_favorites_attendee", StringIds.title_list_favorites_attendee);
    }

    public static String getDialogNetworkDownloadTitle() {
        return Settings.getString("SEMANITICS_dialog_network_download_title", StringIds.SEMANITICS_dialog_network_download_title);
    }

    public static String getLoginHintUsername() {
        return Settings.getString("SEMANTICS_login_hint_username", StringIds.attendee_auth_username);
    }

    public static String getSearchEmptyEventTitle() {
        return Settings.getString("SEMANTICS_search_empty_event_title", StringIds.search_empty_title);
    }

    public static String getTitleListFeedback() {
        return Settings.getString("SEMANTICS_title_list_feedback", StringIds.title_list_feedback);
    }

    public static String getReadCalendarRequest() {
        return Settings.getString("SEMANTICS_dialog_read_calendar_request", StringIds.dialog_read_calendar_request);
    }

    /**
     * The login subtitle and title instructions fall back to the empty_view_login identifiers.
     */
    public static String getLoginSubtitleInfoInstructions() {
        return Settings.getString("SEMANTICS_login_subtitle_info_instructions", StringIds.empty_view_login_subtitle);
    }

    public static String getSearchEmptyEventTypeSubtitle() {
        return Settings.getString("SEMANTICS_search_empty_event_type_subtitle", StringIds.search_empty_subtitle);
    }

    /**
     * Falls back to the registered-state positive button identifier, the counterpart of
     * getRegister.
     */
    public static String getCancelRegistration() {
        return Settings.getString("SEMANTICS_cancel_registration", StringIds.schedule_event_registered_positive_button);
    }

    public static String getWriteCalendarRequest() {
        return Settings.getString("SEMANTICS_dialog_write_calendar_request", StringIds.dialog_write_calendar_request);
    }

    public static String getLoginInfoInstructions() {
        return Settings.getString("SEMANTICS_login_info_instructions", StringIds.empty_view_login_title);
    }

    public static String getSearchEmptyEventTypeTitle() {
        return Settings.getString("SEMANTICS_search_empty_event_type_title", StringIds.search_empty_title);
    }

    /**
     * Upgrade prompt under the SEMANITICS_ prefix. The fallback is error_upgrade_app.
     */
    public static String getUpgradeApp() {
        return Settings.getString("SEMANITICS_upgrade_app", StringIds.error_upgrade_app);
    }

    public static String getEditButton() {
        return Settings.getString("SEMANTICS_edit_button", StringIds.edit);
    }

    /**
     * The inline English default "Scanner" is passed to getTextOrDefault instead of a resource
     * identifier.
     */
    public static String getLoginMethodScanner() {
        return Settings.getTextOrDefault("SEMANTICS_login_method_scanner", "Scanner");
    }

    public static String getSearchEmptyVenueSubtitle() {
        return Settings.getString("SEMANTICS_search_empty_venue_subtitle", StringIds.search_empty_subtitle);
    }

    /**
     * Fallback text for a venue with no name comes from StringIds.VenueTBA.
     */
    public static String getVenueNameFallback() {
        return Settings.getString("SEMANTICS_venue_name_fallback", StringIds.VenueTBA);
    }

    public static String getEditProfileDialogTitle() {
        return Settings.getString("SEMANTICS_edit_profile_dialog_title", StringIds.edit_profile_dialog_title);
    }

    public static String getLoginPromptSubtitle() {
        return Settings.getString("SEMANTICS_login_prompt_subtitle", StringIds.dialog_msg_features);
    }

    public static String getSearchEmptyVenueTitle() {
        return Settings.getString("SEMANTICS_search_empty_venue_title", StringIds.search_empty_title);
    }

    public static String getFavoriteVoteForThis() {
        return Settings.getString("SEMANTICS_favorite_vote_for_this", StringIds.favorite_vote_for_this);
    }

    public static String getEmptyViewNoResultsTitle() {
        return Settings.getString("SEMANTICS_empty_view_no_results_title", StringIds.empty_view_no_results_title);
    }

    public static String getLoginPromptTitle() {
        return Settings.getString("SEMANTICS_login_prompt_title", StringIds.dialog_fav_login_msg);
    }

    /**
     * Header texts whose keys end in _M. This one and the index header pass an empty default,
     * while the venue header uses getText with no default.
     */
    public static String getSearchEventHeaderM() {
        return Settings.getTextOrDefault("SEMANTICS_search_event_header_M", "");
    }

    public static String getFavoriteVote() {
        return Settings.getString("SEMANTICS_favorite_vote", StringIds.favorite_voted);
    }

    /**
     * The looked-up text is used as a java.util.Formatter pattern with rank as its only argument.
     * For example, a pattern "Rank %d" with rank 3 yields "Rank 3". A null rank formats as the
     * text "null".
     */
    public static String getFavoritedRank(Integer rank) {
        return String.format(Settings.getString("SEMANTICS_favorited_rank", StringIds.favorited_rank), rank);
    }

    public static String getExportEmailSectionsNotesTitle() {
        return Settings.getText("SEMANTICS_export_email_sections_notes_title");
    }

    public static String getLoginTitle() {
        return Settings.getString("SEMANTICS_login_title", StringIds.login_to_your_account);
    }

    public static String getSearchIndexHeaderM() {
        return Settings.getTextOrDefault("SEMANTICS_search_index_header_M", "");
    }

    /**
     * A sentence-length English default is given inline, so the wording sits in this method.
     */
    public static String getVotingAlreadyVoted() {
        return Settings.getTextOrDefault("SEMANTICS_voting_already_voted", "You already voted in this category, please unselect your vote before.");
    }

    /**
     * Builds the key from the lowercased id. For example, id "Session" gives
     * SEMANTICS_detail_event_session_title. A null id throws NullPointerException at toLowerCase.
     */
    public static String getEventTitle(String id) {
        return Settings.getText("SEMANTICS_detail_event_" + id.toLowerCase() + "_title");
    }

    public static String getExportEmailSectionsTitle() {
        return Settings.getText("SEMANTICS_export_email_sections_title");
    }

    public static String getLogoutSwitchEvents() {
        return Settings.getString("SEMANTICS_logout_switch_events", StringIds.logout_switch_events);
    }

    public static String getSearchPlaceholder() {
        return Settings.getString("SEMANTICS_search_placeholder", StringIds.search_hint);
    }

    public static String getActionLinksDisabledMessage() {
        return Settings.getString("SEMANTICS_action_links_disabled_message", StringIds.action_links_disabled_message);
    }

    /**
     * The id goes into the key unchanged, unlike getEventTitle. For example, id "speaker" gives
     * SEMANTICS_detail_speaker_action_call, and "Speaker" would form a different key. The fallback
     * is StringIds.Call.
     */
    public static String getEventCallAction(String id) {
        return Settings.getString("SEMANTICS_detail_" + id + "_action_call", StringIds.Call);
    }

    public static String getFacebookPublicProfileDeniedMessage() {
        return Settings.getString("SEMANTICS_facebook_permission_public_profile_denied", StringIds.facebook_permission_public_profile_denied);
    }

    public static String getMapDownloadText() {
        return Settings.getString("SEMANTICS_map_download_text", StringIds.map_overlay_downloading);
    }

    public static String getSearchVenueHeaderM() {
        return Settings.getText("SEMANTICS_search_venue_header_M");
    }

    public static String getActionLinksDisabledTitle() {
        return Settings.getString("SEMANTICS_action_links_disabled_title", StringIds.action_links_disabled_title);
    }

    /**
     * Same key pattern, SEMANTICS_detail_<id>_action_<verb>, as the other per-id action getters.
     * Here the verb is exchange_email and the fallback is StringIds.email.
     */
    public static String getEventExchangeEmailAction(String id) {
        return Settings.getString("SEMANTICS_detail_" + id + "_action_exchange_email", StringIds.email);
    }

    public static String getFavoriteAlertMessage() {
        return Settings.getString("SEMANTICS_favorite_alert_message", StringIds.warning_favorite_alert_message);
    }

    public static String getMapInstallText() {
        return Settings.getString("SEMANTICS_map_install_text", StringIds.map_overlay_initialising);
    }

    public static String getSectionAddTagButton() {
        return Settings.getString("SEMANITICS_section_add_tag_button", StringIds.section_add_tag_button);
    }

    public static String getActionNoPermissionMessage() {
        return Settings.getString("SEMANTICS_action_no_permission_message", StringIds.action_no_permission_message);
    }

    /**
     * Per-id action label for the Google Play link. The fallback identifier comes from the
     * eventdetail group.
     */
    public static String getEventGooglePlayAction(String id) {
        return Settings.getString("SEMANTICS_detail_" + id + "_action_google_play", StringIds.eventdetail_action_google_play);
    }

    public static String getFavoriteAlertTitle() {
        return Settings.getString("SEMANTICS_favorite_alert_title", StringIds.warning);
    }

    public static String getMapOverlayUnavailableToast() {
        return Settings.getString("SEMANTICS_map_overlay_unavailable_toast", StringIds.map_overlay_unavailable_toast);
    }

    public static String getSectionAddTagDescription() {
        return Settings.getString("SEMANITICS_section_add_tag_description", StringIds.section_add_tag_description);
    }

    public static String getVenueListActionBarText() {
        return Settings.getString("SEMANTICS_actionbar_venue_list_text", StringIds.title_venue_list);
    }

    /**
     * Per-id music action. For example, id "exhibitor" reads
     * SEMANTICS_detail_exhibitor_action_play_music, falling back to StringIds.Listen.
     */
    public static String getEventPlayMusicAction(String id) {
        return Settings.getString("SEMANTICS_detail_" + id + "_action_play_music", StringIds.Listen);
    }

    public static String getFavoriteDegreeTier() {
        return Settings.getTextOrDefault("SEMANTICS_favorite_degree_tier", "Tier");
    }

    /**
     * The default is computed by calling getMultipleMapsButtonName first. Java evaluates that
     * argument on every call, so the second Settings lookup runs even when this key is configured.
     */
    public static String getMapRegionSelectButtonTitle() {
        return Settings.getTextOrDefault("SEMANTICS_map_region_select_button_title", getMultipleMapsButtonName());
    }

    public static String getSectionEditTags() {
        return Settings.getString("SEMANTICS_section_edit_tags", StringIds.section_edit_tags);
    }

    public static String getVenueMapActionBarText() {
        return Settings.getTextOrDefault("SEMANTICS_actionbar_venue_map_text", "Map");
    }

    /**
     * The per-id Facebook, LinkedIn and Twitter getters all use the action_view_<network> suffix,
     * each with its own visit_ fallback.
     */
    public static String getEventFacebookAction(String id) {
        return Settings.getString("SEMANTICS_detail_" + id + "_action_view_facebook", StringIds.visit_facebook_page);
    }

    public static String getSyncFavoritableAlertMessage() {
        return Settings.getString("SEMANTICS_sync_favoritable_alert_message", StringIds.error_favorite_unfavoritable);
    }

    /**
     * A getText lookup with no default. Its result also serves as the default for
     * getMapRegionSelectButtonTitle.
     */
    public static String getMultipleMapsButtonName() {
        return Settings.getText("SEMANTICS_mapregion_button_name_multiple_maps");
    }

    public static String getSessionLivePollsLoginTitle() {
        return Settings.getString("SEMANTICS_session_live_polls_login_title", StringIds.list_polls_login);
    }

    public static String getGameHeaderScoreHeading() {
        return Settings.getString("SEMANTICS_actions_game_header_score_heading", StringIds.game_header_stats_my_points);
    }

    public static String getEventLinkedInAction(String id) {
        return Settings.getString("SEMANTICS_detail_" + id + "_action_view_linkedin", StringIds.visit_linkedin);
    }

    public static String getFavorited() {
        return Settings.getString("SEMANTICS_favorited", StringIds.favorited);
    }

    public static String getMapsFloorplansList() {
        return Settings.getString("SEMANTICS_maps_floorplans_list", StringIds.maps);
    }

    public static String getSessionLiveStreamComposerPost() {
        return Settings.getString("SEMANTICS_session_live_stream_composer_post", StringIds.session_live_stream_composer_post);
    }

    /**
     * Game rules text read with getText and no fallback.
     */
    public static String getActionsRules() {
        return Settings.getText("SEMANTICS_actions_rules");
    }

    public static String getEventTwitterAction(String id) {
        return Settings.getString("SEMANTICS_detail_" + id + "_action_view_twitter", StringIds.visit_twitter);
    }

    /**
     * The default argument comes from the deprecated getNoFavoritesSubtitle. It is evaluated
     * before the outer call, so both keys are read each time.
     */
    public static String getFavoritesEmptySubtitle() {
        return Settings.getTextOrDefault("SEMANTICS_favorites_empty_subtitle", getNoFavoritesSubtitle());
    }

    public static String getMediaPlayerError() {
        return Settings.getString("SEMANTICS_media_player_error", StringIds.media_player_error);
    }

    public static String getSessionLiveStreamLoginTitle() {
        return Settings.getString("SEMANTICS_session_live_stream_login_title", StringIds.list_messages_login);
    }

    public static String getScanManualHint() {
        return Settings.getString("SEMANTICS_actions_scan_method_prompt_manual_hint", StringIds.game_add_manual_hint);
    }

    /**
     * Per-id website action, with the pattern SEMANTICS_detail_<id>_action_visit_website.
     */
    public static String getEventWebsiteAction(String id) {
        return Settings.getString("SEMANTICS_detail_" + id + "_action_visit_website", StringIds.visit_website);
    }

    /**
     * Like getFavoritesEmptySubtitle, this resolves the deprecated getNoFavoritesTitle eagerly and
     * uses it as the default argument.
     */
    public static String getFavoritesEmptyTitle() {
        return Settings.getTextOrDefault("SEMANTICS_favorites_empty_title", getNoFavoritesTitle());
    }

    public static String getMyProfileLoggedInTitle() {
        return Settings.getString("SEMANTICS_my_profile_logged_in_title", StringIds.attendee_my_profile);
    }

    public static String getSessionLiveStreamNotOpenedYetTitle() {
        return Settings.getString("SEMANTICS_session_live_stream_not_opened_yet_title", StringIds.session_live_stream_not_opened_yet_title);
    }

    public static String getScanManualMessage() {
        return Settings.getString("SEMANTICS_actions_scan_method_prompt_manual_message", StringIds.game_add_manual_title);
    }

    /**
     * Per-id video action. The fallback constant StringIds.Play_Video is used as it stands.
     */
    public static String getEventWatchVideoAction(String id) {
        return Settings.getString("SEMANTICS_detail_" + id + "_action_watch_video", StringIds.Play_Video);
    }

    public static String getFavoritesLoginSubtitle() {
        return Settings.getString("SEMANTICS_favorites_login_subtitle", StringIds.favorites_login_subtitle);
    }

    public static String getMyProfileLoginSubtitle() {
        return Settings.getString("SEMANTICS_my_profile_login_subtitle", StringIds.login_to_your_account_subtitle);
    }

    public static String getSessionLiveStreamPermission() {
        return Settings.getString("SEMANTICS_session_live_stream_permission", StringIds.session_live_stream_permission);
    }

    public static String getAddToMyFavorites() {
        return Settings.getString("SEMANTICS_add_to_my_favorites", StringIds.add_to_my_favorites);
    }

    /**
     * The key ends in _favorite_add instead of an action_ suffix. The fallback is the same
     * add_to_my_favorites identifier that getAddToMyFavorites uses.
     */
    public static String getEventFavoriteAddAction(String id) {
        return Settings.getString("SEMANTICS_detail_" + id + "_favorite_add", StringIds.add_to_my_favorites);
    }

    public static String getFavoritesLoginTitle() {
        return Settings.getString("SEMANTICS_favorites_login_title", StringIds.favorites_login_title);
    }

    public static String getMyProfileLoginTitle() {
        return Settings.getString("SEMANTICS_my_profile_login_title", StringIds.login_to_your_account);
    }

    public static String getAnalyticsOptInTitle() {
        return Settings.getString("SEMANTICS_settings_analytics_optin_title", StringIds.settings_analytics_optin_title);
    }

    public static String getAroundMeToggle() {
        return Settings.getString("SEMANTICS_around_me_toggle", StringIds.around_me_venue_toggle);
    }

    /**
     * Per-id confirmation after adding a favorite. For example, id "event" reads
     * SEMANTICS_detail_event_favorite_added.
     */
    public static String getEventFavoritedAddedMessage(String id) {
        return Settings.getString("SEMANTICS_detail_" + id + "_favorite_added", StringIds.added_to_my_favorites);
    }

    public static String getFavoritesTbaSection() {
        return Settings.getString("SEMANTICS_favorites_tba_section", StringIds.tba_section);
    }

    public static String getMyProfileRolesTileTitle() {
        return Settings.getString("SEMANTICS_my_profile_roles_tile_title", StringIds.my_profile_roles_tile_title);
    }

    public static String getAnalyticsUserTrackingOptInTitle() {
        return Settings.getString("SEMANTICS_settings_analytics_user_tracking_optin_title", StringIds.settings_analytics_user_tracking_optin_title);
    }

    public static String getAttendeeCategorySelectionMessage() {
        return Settings.getString("SEMANTICS_attendee_category_selection_message", StringIds.attendee_profile_select_categories_message);
    }

    /**
     * The caller's categoryName is the default argument, so the text varies by caller when this
     * key is not configured. The index variant below does the same with its own key.
     */
    public static String getEventCategoryAllCellText(String categoryName) {
        return Settings.getTextOrDefault("SEMANTICS_event_category_all_cell_text", categoryName);
    }

    /**
     * The feedback yes and no buttons fall back to the general StringIds.yes and StringIds.no
     * identifiers.
     */
    public static String getFeedbackCellNoButton() {
        return Settings.getString("SEMANTICS_feedback_cell_no_button", StringIds.no);
    }

    public static String getMyProfileViewWebProfile() {
        return Settings.getString("SEMANTICS_my_profile_view_webprofile", StringIds.attendee_my_profile_view_profile);
    }

    public static String getAttendeeOptIn() {
        return Settings.getString("SEMANTICS_settings_attendee_optin", StringIds.settings_attendee_list_opt_in);
    }

    public static String getAttendeeDeepLinkTitle() {
        return Settings.getString("SEMANTICS_attendee_deep_link_title", StringIds.SEMANTICS_attendee_deep_link_title);
    }

    public static String getIndexCategoryAllCellText(String categoryName) {
        return Settings.getTextOrDefault("SEMANTICS_index_category_all_cell_text", categoryName);
    }

    public static String getFeedbackCellYesButton() {
        return Settings.getString("SEMANTICS_feedback_cell_yes_button", StringIds.yes);
    }

    /**
     * Marked deprecated, yet getFavoritesEmptySubtitle still calls it to compute its default.
     * Removing it requires changing that caller.
     */
    @Deprecated
    public static String getNoFavoritesSubtitle() {
        return Settings.getString("SEMANTICS_no_favorites_subtitle", StringIds.no_favorites_subtitle);
    }

    public static String getAttendeeOptInSubtitle() {
        return Settings.getString("SEMANTICS_settings_attendee_optin_subtitle", StringIds.settings_attendee_list_opt_in_subtitle);
    }

    /**
     * Empty-state text for direct messages. Key and fallback share a name.
     */
    public static String getAttendeeDirectMessageEmpty() {
        return Settings.getString("SEMANTICS_attendee_direct_message_empty", StringIds.attendee_direct_message_empty);
    }

    /**
     * The id is appended unchanged as the key's last segment. For example, id "linkedin" reads
     * SEMANTICS_share_my_schedule_connect_button_title_linkedin. No default is supplied.
     */
    public static String getShareScheduleConnectButtonTitle(String id) {
        return Settings.getText("SEMANTICS_share_my_schedule_connect_button_title_" + id);
    }

    /**
     * The high, medium and low degree labels fall back to rating-scale identifiers 5, 3 and 1
     * respectively.
     */
    public static String getFeedbackDegreeLabelHigh() {
        return Settings.getString("SEMANTICS_feedback_degree_label_high", StringIds.feedback_rating_scale_5);
    }

    /**
     * Deprecated but still called by getFavoritesEmptyTitle to build that getter's default.
     */
    @Deprecated
    public static String getNoFavoritesTitle() {
        return Settings.getString("SEMANTICS_no_favorites_title", StringIds.no_favorites_title);
    }

    public static String getAttendeeOptOut() {
        return Settings.getString("SEMANTICS_settings_attendee_optout", StringIds.settings_attendee_list_opt_out);
    }

    /**
     * The attendee list title passes an empty string as its default argument.
     */
    public static String getAttendeeListTitle() {
        return Settings.getTextOrDefault("SEMANTICS_attendee_list_attendees_title", "");
    }

    /**
     * The default is a second Settings.getText lookup on the generic intro description. It runs on
     * every call, before getTextOrDefault checks the id-specific key.
     */
    public static String getShareScheduleSeeWhosHereText(String id) {
        return Settings.getTextOrDefault("SEMANTICS_share_my_schedule_intro_see_whos_here_text_" + id, Settings.getText("SEMANTICS_share_my_schedule_intro_desc"));
    }

    public static String getFeedbackDegreeLabelLow() {
        return Settings.getString("SEMANTICS_feedback_degree_label_low", StringIds.feedback_rating_scale_1);
    }

    public static String getNoPermissionAttendeeList() {
        return Settings.getString("SEMANTICS_no_permission_attendee_list", StringIds.no_permission_attendee_list);
    }

    public static String getAttendeeSectionSubtitle() {
        return Settings.getString("SEMANTICS_settings_attendee_section_subtitle", StringIds.settings_attendee_section_subtitle);
    }

    public static String getAttendeeListNoBadge() {
        return Settings.getString("SEMANTICS_attendee_list_no_badge", StringIds.attendee_list_no_badge);
    }

    /**
     * Same two-level scheme as getShareScheduleSeeWhosHereText. The id-specific connect text is
     * tried with the generic intro title as the eagerly computed default.
     */
    public static String getShareScheduleConnectText(String id) {
        return Settings.getTextOrDefault("SEMANTICS_share_my_schedule_intro_connect_text_" + id, Settings.getText("SEMANTICS_share_my_schedule_intro_title"));
    }

    public static String getFeedbackDegreeLabelMedium() {
        return Settings.getString("SEMANTICS_feedback_degree_label_medium", StringIds.feedback_rating_scale_3);
    }

    /**
     * The not-favoritable, not-favorited and not-registered getters each map one key to one
     * fallback identifier.
     */
    public static String getNotFavoritable() {
        return Settings.getString("SEMANTICS_not_favoritable", StringIds.not_favoritable);
    }

    public static String getAttendeeSectionTitle() {
        return Settings.getString("SEMANTICS_settings_attendee_section_title", StringIds.settings_attendee_section_title);
    }

    public static String getAttendeeLoginButtonTitle() {
        return Settings.getString("SEMANTICS_attendee_login_button_title", StringIds.attendee_list_login);
    }

    public static String getFeedbackRequiredAlertMessage() {
        return Settings.getString("SEMANTICS_feedback_required_alert_message", StringIds.feedback_answer_missing);
    }

    public static String getNotFavorited() {
        return Settings.getString("SEMANTICS_not_favorited", StringIds.not_favorited);
    }

    public static String getSettingsBeacons() {
        return Settings.getString("SEMANTICS_settings_beacons", StringIds.settings_beacons);
    }

    /**
     * Attendee search header read with getText and no fallback.
     */
    public static String getAttendeeSearchHeader() {
        return Settings.getText("SEMANTICS_attendee_search_header");
    }

    public static String getFeedbackRequiredLegend() {
        return Settings.getString("SEMANTICS_feedback_required_legend", StringIds.feedback_required_legend);
    }

    public static String getNotRegistered() {
        return Settings.getString("SEMANTICS_not_registered", StringIds.not_registered);
    }

    public static String getSettingsBeaconsSubtitle() {
        return Settings.getString("SEMANTICS_settings_beacons_subtitle", StringIds.settings_beacons_subtitle);
    }

    /**
     * Shares the no_permission_attendee_list fallback with getNoPermissionAttendeeList, under a
     * different key.
     */
    public static String getAttendeesPermissionViewSubtitle() {
        return Settings.getString("SEMANTICS_attendees_permission_view_subtitle", StringIds.no_permission_attendee_list);
    }

    public static String getFeedbackSubmitSuccessBody() {
        return Settings.getString("SEMANTICS_feedback_submit_success_body", StringIds.feedback_submit_successful);
    }

    public static String getFavoriteNotVoted() {
        return Settings.getString("SEMANTICS_favorite_not_voted", StringIds.favorite_not_voted);
    }

    public static String getDirectMessageOptIn() {
        return Settings.getString("SEMANTICS_settings_direct_message_optin", StringIds.settings_direct_message_opt_in);
    }

    /**
     * The key names a beacon in-range title, while the fallback is the around_me venue empty-title
     * identifier.
     */
    public static String getBeaconInRangeTitle() {
        return Settings.getString("SEMANTICS_beacon_in_range_title", StringIds.around_me_venue_empty_title);
    }

    public static String getFeedbackFavsSyncErrorMessage() {
        return Settings.getString("SEMANTICS_feedback_favs_sync_error_message", StringIds.feedback_submit_failed);
    }

    public static String getOptedOutAttendeeName() {
        return Settings.getString("SEMANTICS_opted_out_attendee_name", StringIds.SEMANTICS_opted_out_attendee_name);
    }

    public static String getDirectMessageOptInSubtitle() {
        return Settings.getString("SEMANTICS_settings_direct_message_optin_subtitle", StringIds.settings_direct_message_opt_in_subtitle);
    }

    public static String getBeaconNotificationTitle() {
        return Settings.getString("SEMANTICS_beacon_notification_title", StringIds.beacon_notification_title);
    }

    public static String getFeedbacksTabCompleted() {
        return Settings.getString("SEMANTICS_feedbacks_tab_completed", StringIds.feedbacks_tab_completed);
    }

    /**
     * Inactive-event titles for past and upcoming events fall back to the multievent identifiers.
     */
    public static String getPastEventInactiveTitle() {
        return Settings.getString("SEMANTICS_past_event_inactive_title", StringIds.multievent_inactive_event);
    }

    public static String getDirectMessageOptOut() {
        return Settings.getString("SEMANTICS_settings_direct_message_optout", StringIds.settings_direct_message_opt_out);
    }

    /**
     * Reads SEMANTICS_button_intro_next with no fallback. It is a different key from the one
     * getIntroButtonNext reads.
     */
    public static String getIntroNextButton() {
        return Settings.getText("SEMANTICS_button_intro_next");
    }

    public static String getFeedbacksTabPending() {
        return Settings.getString("SEMANTICS_feedbacks_tab_pending", StringIds.feedbacks_tab_pending);
    }

    public static String getUpcomingEventInactiveTitle() {
        return Settings.getString("SEMANTICS_upcoming_event_inactive_title", StringIds.multievent_coming_soon);
    }

    public static String getEmailOptIn() {
        return Settings.getString("SEMANTICS_settings_email_optin", StringIds.settings_email_opt_in);
    }

    /**
     * Generic "all" cell text with a resource fallback. The event and index variants instead
     * default to a caller-supplied name.
     */
    public static String getCategoryAllCellText() {
        return Settings.getString("SEMANTICS_category_all_cell_text", StringIds.all);
    }

    public static String getFilterScreenCategories() {
        return Settings.getString("SEMANTICS_filter_screen_categories", StringIds.filters_categories);
    }

    /**
     * The key is qr_alert_view_controller_instructions, and the fallback identifier has the same
     * name.
     */
    public static String getQrAlertInstructions() {
        return Settings.getString("SEMANTICS_qr_alert_view_controller_instructions", StringIds.qr_alert_view_controller_instructions);
    }

    public static String getEmailOptInSubtitle() {
        return Settings.getString("SEMANTICS_settings_email_optin_subtitle", StringIds.settings_email_opt_in_subtitle);
    }

    public static String getChangeFavoriteRank() {
        return Settings.getString("SEMANTICS_change_favorite_rank", StringIds.change_favorite_rank);
    }

    public static String getFilterScreenFilter() {
        return Settings.getString("SEMANTICS_filter_screen_filter", StringIds.filters);
    }

    public static String getQrCodeScannerInstructionalTitle() {
        return Settings.getString("SEMANTICS_qr_code_scanner_instructional_title", StringIds.qr_code_scanner_instructional_title);
    }

    public static String getEmailOptOut() {
        return Settings.getString("SEMANTICS_settings_email_optout", StringIds.settings_email_opt_out);
    }

    /**
     * Generic lookup that prepends SEMANTICS_ to the caller's key. For example, key "foo" reads
     * SEMANTICS_foo with defaultId as the fallback identifier.
     */
    public static String getKeyedText(String key, int defaultId) {
        return Settings.getString("SEMANTICS_" + key, defaultId);
    }

    /**
     * Only type is lowercased, not id. For example, id "event" and type "Session" read
     * SEMANTICS_detail_event_session_subtitle. A null type throws NullPointerException.
     */
    public static String getEventSubtitle(String id, String type) {
        return Settings.getText("SEMANTICS_detail_" + id + "_" + type.toLowerCase() + "_subtitle");
    }

    /**
     * Same key construction as getEventSubtitle but ending in _title. For example, id "venue" and
     * type "Hall" read SEMANTICS_detail_venue_hall_title.
     */
    public static String getEventDetailTitle(String id, String type) {
        return Settings.getText("SEMANTICS_detail_" + id + "_" + type.toLowerCase() + "_title");
    }

    /**
     * Literal-default counterpart of getKeyedText. It prepends SEMANTICS_ and passes defaultText
     * to getTextOrDefault.
     */
    public static String getKeyedTextWithDefault(String key, String defaultText) {
        return Settings.getTextOrDefault("SEMANTICS_" + key, defaultText);
    }

    /**
     * The lowercased id fills the middle segment. For example, "Keynote" reads
     * SEMANTICS_detail_event_keynote_subtitle. A null id throws NullPointerException.
     */
    public static String getEventSubtitleText(String id) {
        return Settings.getText("SEMANTICS_detail_event_" + id.toLowerCase() + "_subtitle");
    }

    /**
     * Replaces every literal {:minLength:} with the number. For example, length 8 turns "at least
     * {:minLength:} digits" into "at least 8 digits". Text without the placeholder comes back
     * unchanged.
     */
    public static String getAccountNumberShortMessage(int length) {
        return Settings.getString("SEMANTICS_create_account_number_short_message", StringIds.create_account_number_short_message).replace("{:minLength:}", Integer.toString(length));
    }

    /**
     * Nulls become empty strings because String.replace throws NullPointerException on a null
     * replacement. fieldTitle is replaced first, so a head containing {:matchingFieldTitle:} is
     * itself rewritten by the second replace.
     */
    public static String getAccountConfirmMismatchMessage(String head, String target) {
        head = null == head ? "" : head;
        target = null == target ? "" : target;
        return Settings.getString("SEMANTICS_create_account_confirm_fields_mismatch_message", StringIds.create_account_field_mismatch_message).replace("{:fieldTitle:}", head).replace("{:matchingFieldTitle:}", target);
    }

    /**
     * Same {:minLength:} substitution as getAccountNumberShortMessage, applied to the
     * password-length message.
     */
    public static String getPasswordShortMessage(int length) {
        return Settings.getString("SEMANTICS_create_account_password_short_message", StringIds.create_account_password_short_message).replace("{:minLength:}", Integer.toString(length));
    }

    /**
     * Generic text-field minimum-length message, using the same literal placeholder replacement.
     */
    public static String getTextShortMessage(int length) {
        return Settings.getString("SEMANTICS_create_account_text_short_message", StringIds.create_account_text_short_message).replace("{:minLength:}", Integer.toString(length));
    }

    /**
     * Confirmation shown after a passwordless login link is sent. Key and fallback share a name.
     */
    public static String getPasswordlessLoginSentMessage() {
        return Settings.getString("SEMANTICS_account_help_action_passwordless_login_sent", StringIds.account_help_action_passwordless_login_sent);
    }

    /**
     * Email minimum-length message. For example, length 5 replaces each {:minLength:} with "5".
     */
    public static String getEmailShortMessage(int length) {
        return Settings.getString("SEMANTICS_create_account_email_short_message", StringIds.create_account_email_short_message).replace("{:minLength:}", Integer.toString(length));
    }

    /**
     * Button label for the passwordless login action, paired with getPasswordlessLoginSentMessage.
     */
    public static String getPasswordlessLoginButton() {
        return Settings.getString("SEMANTICS_account_help_action_passwordless_login_button", StringIds.account_help_action_passwordless_login_button);
    }

}
