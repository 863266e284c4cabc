package com.pritelor.integration.linkedin

/** The attendee's LinkedIn account. */
class LinkedInAttendeeApi(private val accountManager: AccountManager) {
    fun signOut() = accountManager.saveSession(null)
}
