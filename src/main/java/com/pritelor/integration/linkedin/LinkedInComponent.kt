/*
 * Builds a product's LinkedIn parts around one session store.
 */
package com.pritelor.integration.linkedin

import android.content.Context
import base.core.plugin.model.ProductModel
import com.pritelor.integration.linkedin.domain.ImportPhotoUseCase
import com.pritelor.integration.linkedin.domain.ImportProfileUseCase

/** The LinkedIn parts of a product: its session, sign-in and profile and photo import. */
class LinkedInComponent(context: Context, product: ProductModel) {
    /**
     * Shared by the attendee API, the login manager and both import use cases, so all of them see
     * the same session.
     */
    val accountManager = AccountManager(context)
    val attendeeApi = LinkedInAttendeeApi(accountManager)
    private val loginManager = LoginManager(accountManager)
    /**
     * Declared last, so the fields above are already set when it receives this.
     */
    val importHelper = LinkedInImportHelper(this)

    fun loginManager() = loginManager

    fun importProfileUseCase() = ImportProfileUseCase(accountManager)

    fun importPhotoUseCase() = ImportPhotoUseCase(accountManager)
}
