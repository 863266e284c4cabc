package app.platform.library.feature.recommendations.controller

import com.selbero.azimov.services.AccountManager
import com.squareup.otto.Subscribe

/**
 * Hears the app's bus for its controller: a logout makes it forget the attendee's recommendations.
 */
class RecommendationsControllerListener {

    lateinit var controller: RecommendationsController

    @Subscribe
    fun onAttendeeLogout(logout: AccountManager.AttendeeLogoutEvent) = controller.clear()
}
