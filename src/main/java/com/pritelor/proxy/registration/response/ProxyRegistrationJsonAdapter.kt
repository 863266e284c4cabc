/*
 * Converts one ProxyRegistration record to and from JSON, mapping object_id, status, type,
 * timestamp and subtype. Four of the five fields are required non-null strings that share one
 * String delegate; only subtype may be missing or null. fromJson collects values key by key in a
 * single pass and validates required fields once the object is closed, so a missing-field error
 * reports the reader's path at that point. timestamp is carried as a plain string and is not
 * parsed here.
 */
package com.pritelor.proxy.registration.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ProxyRegistrationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProxyRegistration>() {
    /**
     * Indices 0 to 4 in fromJson follow this order, so the list and the when branches must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("object_id", "status", "type",
        "timestamp", "subtype")

    /**
     * Shared by objectId, status, type and timestamp, so all four get the same String handling.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "objectId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "subtype")

    override fun fromJson(reader: JsonReader): ProxyRegistration {
        reader.beginObject()
        var objectId: String? = null
        var status: String? = null
        var type: String? = null
        var timestamp: String? = null
        var subtype: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any required field fails at once at that key's own path, before
                // the rest of the object is read.
                0 -> objectId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'objectId' was null at ${reader.path}")
                1 -> status = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'status' was null at ${reader.path}")
                2 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'type' was null at ${reader.path}")
                3 -> timestamp = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'timestamp' was null at ${reader.path}")
                4 -> subtype = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value of an unknown key, including a nested object
                    // or array, so parsing resumes at the next key.
                    reader.skipValue()}}}
        reader.endObject()
        // Required fields are checked in the order objectId, status, type, timestamp, so when
        // several are missing the error names the first of these.
        return ProxyRegistration(
            objectId = objectId ?: throw JsonDataException("Required property 'objectId' missing " +
                    "at ${reader.path}"),
            status = status ?: throw JsonDataException("Required property 'status' missing at " +
                    "${reader.path}"),
            type = type ?: throw JsonDataException("Required property 'type' missing at " +
                    "${reader.path}"),
            timestamp = timestamp ?: throw JsonDataException("Required property " +
                    "'timestamp' missing at ${reader.path}"),
            subtype = subtype)}

    override fun toJson(writer: JsonWriter, value: ProxyRegistration?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("object_id")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        // The subtype name is written even when its value is null; whether the key then appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("subtype")
        nullableStringAdapter.toJson(writer, value.subtype)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProxyRegistration)"
}
