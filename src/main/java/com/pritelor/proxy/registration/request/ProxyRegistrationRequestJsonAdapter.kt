/*
 * Converts ProxyRegistrationRequest to and from a JSON object whose wire keys are sso_id,
 * sso_token and data. fromJson reads the object in one pass, sending each key through the options
 * table to a delegate adapter taken from the shared Moshi instance. It builds the request only
 * after the closing brace, so the required-field checks see every key. toJson writes the same
 * three keys in fixed order through the same delegates, so the nested data object goes through the
 * adapter Moshi supplies for ProxyRegistrationRequest.Data.
 */
package com.pritelor.proxy.registration.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ProxyRegistrationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProxyRegistrationRequest>() {
    /**
     * Positions in this list are the indices matched by the when in fromJson (0 sso_id, 1
     * sso_token, 2 data), so reordering it would fill the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sso_id", "sso_token", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "ssoId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "ssoToken")

    private val dataAdapter: JsonAdapter<ProxyRegistrationRequest.Data> =
        moshi.adapter(ProxyRegistrationRequest.Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ProxyRegistrationRequest {
        reader.beginObject()
        var ssoId: String? = null
        var ssoToken: String? = null
        var data: ProxyRegistrationRequest.Data? = null
        while (reader.hasNext()) {
            // selectName returns -1 without consuming an unmatched name, which is why that branch
            // skips the name and then its value; a key repeated in the input simply overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> ssoId = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'ssoId' was null at ${reader.path}")
                // An absent sso_token and an explicit null both leave ssoToken null.
                1 -> ssoToken = nullableStringAdapter.fromJson(reader)
                2 -> data = dataAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'data' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are caught only here; for {"sso_token":"t"} the loop finishes
        // cleanly and this throws for ssoId before data is checked.
        return ProxyRegistrationRequest(
            ssoId = ssoId ?: throw JsonDataException("Required property 'ssoId' missing at " +
                    "${reader.path}"),
            ssoToken = ssoToken,
            data = data ?: throw JsonDataException("Required property 'data' missing at " +
                    "${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: ProxyRegistrationRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sso_id")
        stringAdapter.toJson(writer, value.ssoId)
        writer.name("sso_token")
        nullableStringAdapter.toJson(writer, value.ssoToken)
        writer.name("data")
        // The nested object is produced by the Data delegate, not inline here.
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProxyRegistrationRequest)"
}
