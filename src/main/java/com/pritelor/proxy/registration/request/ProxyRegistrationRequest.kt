/*
 * Models the JSON body of a proxy registration request: single sign-on id, token and the object
 * registered.
 */
package com.pritelor.proxy.registration.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProxyRegistrationRequest(val ssoId: String, val ssoToken: String?, val data: Data) {

    @JsonClass(generateAdapter = true)
    data class Data(val objectId: String, val type: String?, val subtype: String?)
}
