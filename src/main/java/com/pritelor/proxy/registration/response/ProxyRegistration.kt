/*
 * One registration of an object as the proxy returns it, with status and timestamp strings.
 */
package com.pritelor.proxy.registration.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProxyRegistration(
    val objectId: String,
    val status: String,
    val type: String,
    val timestamp: String,
    val subtype: String?
)
