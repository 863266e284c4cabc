/*
 * Checks the session stored in AccountManager and lets only one login run at a time. All callers
 * of login wait on one subject that updateLoginStatus feeds. Logout, including on attendee logout
 * events, clears the session and all WebView cookies.
 */
package com.pritelor.integration.linkedin

import android.webkit.CookieManager
import com.squareup.otto.Subscribe
import com.selbero.azimov.data.tracking.AnalyticsTracker
import com.selbero.azimov.services.AttendeeApi
import com.selbero.azimov.util.ThreadUtils
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean

open class LoginManager(private val accountManager: AccountManager) {

  private val subject = PublishSubject.create<Boolean>()
  private val runningLogin = AtomicBoolean()

  init {
    ThreadUtils.runOnUiThread { AnalyticsTracker.register(this) }
  }

  @Subscribe
  fun attendeeLogout(event: AttendeeApi.OnAttendeeLogout) = logout()

  open fun isLoggedIn(): Boolean {
    // Needs a token with expiresAt in the future; an expiry equal to now counts as logged out.
    return when (val session = accountManager.session) {
      null -> false
      else -> session.token != null && session.expiresAt > System.currentTimeMillis()
    }
  }

  // Starts at most one login flow at a time; every caller gets the next reported status.
  open fun login(): Single<Boolean> {
    if (!runningLogin.getAndSet(true)) {
      ThreadUtils.runOnUiThread(LoginRunnable)
    }
    return subject.firstOrError()
  }

  open fun logout() {
    accountManager.saveSession(null)
    CookieManager.getInstance().removeAllCookies(null)
  }

  internal fun updateLoginStatus(status: Boolean) {
    // The flag is reset before emitting, so a subscriber reacting to the status can start a new
    // login.
    runningLogin.set(false)
    subject.onNext(status)
  }
}
