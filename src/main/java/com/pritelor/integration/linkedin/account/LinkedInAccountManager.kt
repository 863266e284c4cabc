package com.pritelor.integration.linkedin.account

import android.app.Activity
import com.pritelor.integration.linkedin.LinkedInComponent
import com.selbero.azimov.interfaces.OnFinishListener
import com.selbero.azimov.services.AttendeeApi
import com.selbero.azimov.services.SocialNetwork

/** An attendee account that imports its profile and photo from LinkedIn. */
class LinkedInAccountManager(private val component: LinkedInComponent) : AttendeeApi() {

    override fun startLinkedInLogin(activity: Activity, listener: OnFinishListener) =
        component.importHelper.importProfile(this, activity, listener)

    override fun importPhoto(activity: Activity, networkType: SocialNetwork, listener: OnFinishListener) =
        component.importHelper.importPhoto(this, activity, listener)
}
