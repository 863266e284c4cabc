package com.pritelor.integration.linkedin

import android.content.Context

/** Keeps the LinkedIn session: its token and when it expires, in epoch milliseconds. */
open class AccountManager(context: Context) {

    class Session(val token: String?, val expiresAt: Long)

    private val prefs = context.getSharedPreferences("linkedin", Context.MODE_PRIVATE)

    open val session: Session?
        get() = prefs.getString("token", null)?.let { Session(it, prefs.getLong("expiresAt", 0)) }

    /** Null ends the session. */
    open fun saveSession(session: Session?) {
        prefs.edit().putString("token", session?.token).putLong("expiresAt", session?.expiresAt ?: 0).apply()
    }
}
