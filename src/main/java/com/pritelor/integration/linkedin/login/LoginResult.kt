package com.pritelor.integration.linkedin.login

/** How a LinkedIn sign-in ended. */
sealed class LoginResult {
    object Success : LoginResult()
    object Failed : LoginResult()
    object Cancelled : LoginResult()
    class Error(val message: String?) : LoginResult()
}
