package com.pritelor.core.http.json

import com.pritelor.multievent.data.ClusterEvent
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.selbero.azimov.util.Logger
import java.io.IOException
import org.json.JSONArray
import org.json.JSONObject

/**

 Specialized parsing of the event's `Extra` node, folding these fields into the
 `ClusterEvent.Extra` model: the raw JSON blob along with the optional `url` and
 `api_token` fields.

 */
class ExtraAdapter : JsonAdapter<ClusterEvent.Extra>() {

    //region JSON - Reading

    /**
     * Simple logic for interpreting the various types of numbers.
     */
    private fun readNumber(reader: JsonReader): Number {
        // Tries the narrowest type first. 3 stays Int, 3000000000 falls to Long, and 1.5 falls to
        // Double.
        return try {
            reader.nextInt()
        } catch (cause: Throwable) {
            try {
                reader.nextLong()
            } catch (cause: Throwable) {
                reader.nextDouble()
            }
        }
    }

    /**
     * Reads a JSON array.
     */
    @Throws(IOException::class)
    private fun readArray(reader: JsonReader): JSONArray {
        val array = JSONArray()
        reader.beginArray()
        while (reader.peek() != JsonReader.Token.END_ARRAY) {
            array.put(readValue(reader))
        }
        reader.endArray()
        return array
    }

    /**
     * Reads a JSON object, which may or may not contain additional data.
     */
    @Throws(IOException::class)
    private fun readObject(reader: JsonReader): JSONObject {
        val json = JSONObject()
        reader.beginObject()
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            val name = reader.nextName()
            val value = readValue(reader)
            // Putting a null value removes the key from a JSONObject, so JSON nulls are dropped
            // and later read as absent.
            json.put(name, value)
        }
        reader.endObject()
        return json
    }

    /**
     * Reads a JSON value based on whatever token is next.
     */
    @Throws(IOException::class)
    private fun readValue(reader: JsonReader): Any? {
        return when (val next = reader.peek()) {
            JsonReader.Token.BEGIN_ARRAY -> readArray(reader)
            JsonReader.Token.BEGIN_OBJECT -> readObject(reader)
            JsonReader.Token.STRING -> reader.nextString()
            JsonReader.Token.NUMBER -> readNumber(reader)
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            JsonReader.Token.NULL -> reader.nextNull<Any>()
            else -> {
                throw JsonDataException("Unexpected token: $next")
            }
        }
    }

    @FromJson
    override fun fromJson(reader: JsonReader): ClusterEvent.Extra? {
        // A JSON null Extra consumes the token and yields null rather than an empty Extra.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        // Only an object is accepted here. Any other token makes beginObject throw.
        val data = readObject(reader)

        val extra = data.toString()
        val cleaned: String? = (if (extra.isNullOrEmpty()) null else extra)

        if (cleaned.isNullOrEmpty())
            Logger.e("DefaultEventApi", "The Extra JSON blob was either not set or parsed properly!")

        // The blob keeps every field, including url and api_token, which are also pulled out
        // separately.
        return ClusterEvent.Extra(cleaned, optionalString(data, "url"),
                optionalString(data, "api_token"))
    }

    //endregion

    //region JSON - Writing

    /**
     * Writing is not supported; this is a no-op.
     */
    @ToJson
    override fun toJson(writer: JsonWriter, value: ClusterEvent.Extra?) {

    }

    //endregion

    //region Utilities

    /**
     * Returns an optional string field from within an object, if set. This method ensures
     * that `NULL` strings are cleared.
     */
    private fun optionalString(json: JSONObject?, key: String): String? {
        json?.run {
            // The text of JSONObject.NULL is the default for a missing key. So a missing key, a
            // JSON null and a stored string equal to that text all give null.
            val value = optString(key, JSONObject.NULL.toString())
            if (JSONObject.NULL.toString() != value)
                return value
        }

        return null
    }

    //endregion
}
