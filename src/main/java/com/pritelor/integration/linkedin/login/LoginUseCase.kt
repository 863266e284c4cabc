package com.pritelor.integration.linkedin.login

import android.app.Activity
import com.pritelor.integration.linkedin.LinkedInComponent
import com.pritelor.integration.linkedin.LoginRunnable

/** Signs in to LinkedIn through the component's login manager and tells how it ended. */
class LoginUseCase(private val component: LinkedInComponent) {
    fun login(activity: Activity, onResult: (LoginResult) -> Unit) {
        component.loginManager().login().subscribe { success ->
            onResult(if (success) LoginResult.Success else LoginRunnable.result)
        }
    }
}
