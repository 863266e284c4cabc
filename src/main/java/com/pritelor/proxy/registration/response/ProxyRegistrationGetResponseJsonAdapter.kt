/*
 * Parses and writes the response to a registration lookup: a required msg string, an optional
 * integer error_code and an optional data object. Unlike the request adapter, data here may be
 * missing or JSON null, and msg is the only field whose absence fails parsing. The nested object
 * goes to the adapter Moshi supplies for ProxyRegistrationGetResponse.Data, and toJson writes msg,
 * error_code and data in that order.
 */
package com.pritelor.proxy.registration.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ProxyRegistrationGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProxyRegistrationGetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("msg", "error_code", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "msg")

    /**
     * Int::class.javaObjectType asks for the boxed integer adapter, so a JSON null error_code can
     * be held as a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "errorCode")

    private val nullableDataAdapter: JsonAdapter<ProxyRegistrationGetResponse.Data?> =
        moshi.adapter(ProxyRegistrationGetResponse.Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ProxyRegistrationGetResponse {
        reader.beginObject()
        var msg: String? = null
        var errorCode: Int? = null
        var data: ProxyRegistrationGetResponse.Data? = null
        // Keys may arrive in any order; each recognised key only fills its local variable, and a
        // later duplicate replaces an earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> msg = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'msg' was null at ${reader.path}")
                1 -> errorCode = nullableIntAdapter.fromJson(reader)
                // Both an absent data key and "data": null leave data null without error.
                2 -> data = nullableDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"msg":"ok"} yields msg "ok" with errorCode and data null, while
        // {"error_code":3} throws because msg is missing.
        return ProxyRegistrationGetResponse(
            msg = msg ?: throw JsonDataException("Required property 'msg' missing at " +
                    "${reader.path}"),
            errorCode = errorCode, data = data)}

    override fun toJson(writer: JsonWriter, value: ProxyRegistrationGetResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("error_code")
        nullableIntAdapter.toJson(writer, value.errorCode)
        writer.name("data")
        nullableDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProxyRegistrationGetResponse)"
}
