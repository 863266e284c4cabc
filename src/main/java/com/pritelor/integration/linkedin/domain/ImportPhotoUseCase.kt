package com.pritelor.integration.linkedin.domain

import com.pritelor.integration.linkedin.AccountManager
import io.reactivex.Single
import linkedin.service.LinkedInService

/** Fetches the address of the member's LinkedIn photo with the session's token. */
class ImportPhotoUseCase(private val accountManager: AccountManager) {
    fun importPhoto(): Single<String> = Single.fromCallable { LinkedInService.photoUrl(accountManager.session?.token) }
}
