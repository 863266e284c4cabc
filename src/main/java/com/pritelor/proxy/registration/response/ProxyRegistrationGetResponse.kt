/*
 * The proxy's answer to a registrations query: message, optional error code and registrations.
 */
package com.pritelor.proxy.registration.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProxyRegistrationGetResponse(val msg: String, val errorCode: Int?, val data: Data?) {

    data class Data(val registrations: List<ProxyRegistration>)
}
