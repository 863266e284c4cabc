package com.pritelor.integration.linkedin

import com.pritelor.core.ext.component
import com.pritelor.core.model.ProductModel
import com.pritelor.integration.linkedin.login.LoginResult
import linkedin.service.LinkedInService

/**
 * Signs in to LinkedIn for the running product: a token starts its LinkedIn session; the login
 * manager is told whether it succeeded, and result keeps how the sign-in ended.
 */
internal object LoginRunnable : Runnable {

    var result: LoginResult = LoginResult.Failed

    override fun run() {
        val linkedIn = component(ProductModel.getInstance(), LinkedInComponent::class)
        LinkedInService.signIn { answer ->
            result = when {
                answer.token != null -> LoginResult.Success
                answer.cancelled -> LoginResult.Cancelled
                answer.error != null -> LoginResult.Error(answer.error)
                else -> LoginResult.Failed
            }
            if (result == LoginResult.Success) {
                linkedIn.accountManager.saveSession(
                    AccountManager.Session(answer.token, System.currentTimeMillis() + answer.expiresIn)
                )
            }
            linkedIn.loginManager().updateLoginStatus(result == LoginResult.Success)
        }
    }
}
