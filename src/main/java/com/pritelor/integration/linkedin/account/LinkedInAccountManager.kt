package com.pritelor.integration.linkedin.account

import android.app.Activity
import com.pritelor.integration.linkedin.LinkedInComponent
import com.selbero.azimov.interfaces.OnFinishListener
import com.selbero.azimov.services.AttendeeApi
import com.selbero.azimov.services.SocialNetwork
import com.selbero.azimov.util.ThreadUtils

/** An attendee account that imports its profile and photo from LinkedIn. */
class LinkedInAccountManager(private val component: LinkedInComponent) : AttendeeApi() {

    /**
     * Without the authenticator, login is the LinkedIn sign-in, and its success starts the session
     * with LinkedIn's token; the listener hears on the main thread.
     */
    override fun signIn(activity: Activity, listener: OnFinishListener) =
        startLinkedInLogin(activity) { done ->
            ThreadUtils.runOnUiThread {
                if (done == true) startSession(component.accountManager.session?.token, null, false)
                listener.onFinish(done)
            }
        }

    override fun startLinkedInLogin(activity: Activity, listener: OnFinishListener) =
        component.importHelper.importProfile(this, activity, listener)

    override fun importPhoto(activity: Activity, networkType: SocialNetwork, listener: OnFinishListener) =
        component.importHelper.importPhoto(this, activity, listener)
}
