/*
 * Checks the reflective Kotlin adapters for registration requests and responses: snake_case names,
 * skipped unknown members, omitted nulls, and the messages for missing or null required values.
 */
package com.pritelor.proxy.registration

import com.pritelor.proxy.registration.request.ProxyRegistrationRequest
import com.pritelor.proxy.registration.response.ProxyRegistration
import com.pritelor.proxy.registration.response.ProxyRegistrationGetResponse
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.*
import org.junit.Test

class ProxyRegistrationJsonTest {

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val request = moshi.adapter(ProxyRegistrationRequest::class.java)
    private val response = moshi.adapter(ProxyRegistrationGetResponse::class.java)

    /**
     * Returns the JsonDataException message; the request type is the default.
     */
    private fun fails(json: String, type: Class<*> = ProxyRegistrationRequest::class.java) =
        assertThrows(JsonDataException::class.java) { moshi.adapter(type).fromJson(json) }.message

    @Test
    fun readsWritesAndRejects() {
        val r = ProxyRegistrationRequest("u1", null, ProxyRegistrationRequest.Data("s7", "session", null))
        // Null properties are left out when writing, both at the top level and inside data.
        assertEquals("""{"sso_id":"u1","data":{"object_id":"s7","type":"session"}}""", request.toJson(r))
        assertEquals(r, request.fromJson("""{"sso_id":"u1","x":{},"data":{"object_id":"s7","type":"session"}}"""))
        // The unknown x member is skipped, and the missing fifth value reads as null.
        assertEquals(ProxyRegistrationGetResponse("ok", null, ProxyRegistrationGetResponse.Data(listOf(
            ProxyRegistration("s7", "in", "session", "t", null)))), response.fromJson("""{"msg":"ok","error_code":null,
            "data":{"registrations":[{"object_id":"s7","status":"in","type":"session","timestamp":"t","x":1}]}}"""))
        // An error response reads with null data.
        assertEquals(ProxyRegistrationGetResponse("no", 4, null), response.fromJson("""{"msg":"no","error_code":4}"""))
        assertEquals("Required property 'data' missing at \$", fails("""{"sso_id":"u"}"""))
        // The message uses the property name objectId with the JSON path $.data.object_id.
        assertEquals("Non-null value 'objectId' was null at \$.data.object_id", fails("""{"sso_id":"u","data":{"object_id":null}}"""))
        assertEquals("Required property 'msg' missing at \$", fails("{}", ProxyRegistrationGetResponse::class.java))
        // timestamp is required in a single registration and is reported at its root $.
        assertEquals("Required property 'timestamp' missing at \$",
            fails("""{"object_id":"s","status":"in","type":"t"}""", ProxyRegistration::class.java))
    }
}
