/*
 * Reads and writes the nested data object of a registration request, mapping object_id, type and
 * subtype to objectId, type and subtype. fromJson scans every key, requires object_id to be
 * present and non-null, accepts type and subtype as missing or null, and skips unknown keys.
 * toJson emits the three names in one fixed order and rejects a null value outright.
 */
package com.pritelor.proxy.registration.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ProxyRegistrationRequest_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProxyRegistrationRequest.Data>() {
    /**
     * Indices 0, 1 and 2 in fromJson follow this order, so the list and the when branches must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("object_id", "type", "subtype")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "objectId")

    /**
     * This one nullable delegate serves both type and subtype.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    override fun fromJson(reader: JsonReader): ProxyRegistrationRequest.Data {
        reader.beginObject()
        var objectId: String? = null
        var type: String? = null
        var subtype: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> objectId = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'objectId' was null at ${reader.path}")
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> subtype = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"type":"x"} the loop ends with objectId still null, so construction throws
        // JsonDataException naming objectId.
        return ProxyRegistrationRequest.Data(
            objectId = objectId ?: throw JsonDataException("Required property 'objectId' missing at ${reader.path}"),
            type = type,
            subtype = subtype
        )
    }

    override fun toJson(writer: JsonWriter, value: ProxyRegistrationRequest.Data?) {
        // A null Data is not written as JSON null here; callers that need null output must wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("object_id")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("subtype")
        nullableStringAdapter.toJson(writer, value.subtype)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProxyRegistrationRequest.Data)"
}
