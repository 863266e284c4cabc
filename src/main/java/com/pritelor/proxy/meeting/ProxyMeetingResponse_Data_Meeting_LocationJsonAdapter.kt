/*
 * Reads and writes a ProxyMeetingResponse.Data.Meeting.Location object with the keys id and name,
 * where name is required and non-null and id may be absent or null. fromJson collects both keys in
 * one pass, skips unknown ones, and constructs the Location only after the object closes; toJson
 * writes both keys back in the same order.
 */
package com.pritelor.proxy.meeting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [ProxyMeetingResponse.Data.Meeting.Location]
 */
class ProxyMeetingResponse_Data_Meeting_LocationJsonAdapter(moshi: Moshi) :
  JsonAdapter<ProxyMeetingResponse.Data.Meeting.Location>() {
  /**
   * Index 0 is id and index 1 is name, and the branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): ProxyMeetingResponse.Data.Meeting.Location {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        // A JSON null name fails here; an absent name fails after endObject instead, so {"id":"x"}
        // is read fully and then throws the missing-property error.
        1 -> name = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProxyMeetingResponse.Data.Meeting.Location(
        id = id,
        name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: ProxyMeetingResponse.Data.Meeting.Location?) {
    if (value == null) {
      // A null location cannot be written here; wrap the adapter with nullSafe() for that.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("ProxyMeetingResponse.Data.Meeting.Location")
      append(')')
  }
}
