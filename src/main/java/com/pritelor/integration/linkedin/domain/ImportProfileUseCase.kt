package com.pritelor.integration.linkedin.domain

import com.pritelor.integration.linkedin.AccountManager
import io.reactivex.Single
import linkedin.service.LinkedInService

/** Fetches the member's profile fields from LinkedIn with the session's token. */
class ImportProfileUseCase(private val accountManager: AccountManager) {
    fun importProfile(): Single<Map<String, String>> =
        Single.fromCallable { LinkedInService.profile(accountManager.session?.token) }
}
