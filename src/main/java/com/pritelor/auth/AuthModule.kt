package com.pritelor.auth

import com.pritelor.auth.authentication.Authenticator

/** Gives the login screens the authenticator they sign in through. */
interface AuthModule {
    fun authenticator(): Authenticator
}
