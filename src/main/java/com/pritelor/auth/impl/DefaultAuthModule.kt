package com.pritelor.auth.impl

import com.pritelor.auth.AuthModule
import com.pritelor.auth.authentication.Authenticator
import com.pritelor.core.model.ProductModel
import com.selbero.azimov.services.AccountManager

/** Signs in through the running product's account manager. */
class DefaultAuthModule(product: ProductModel) : AuthModule {
    override fun authenticator() = AccountManager.getInstance() as Authenticator
}
