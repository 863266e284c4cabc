/*
 * Converts between JSON and ProxyMeetingResponse.Data.Meeting.Person, the type the meeting adapter
 * uses for the organizer and for each participant. Only name is required and non-null; id, title,
 * company, description, email, website and picture may be absent or null. fromJson reads the
 * object in one pass, routing keys by their index in options and skipping unknown ones, and then
 * builds the Person. toJson writes all eight keys back in the same order.
 */
package com.pritelor.proxy.meeting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [ProxyMeetingResponse.Data.Meeting.Person]
 */
class ProxyMeetingResponse_Data_Meeting_PersonJsonAdapter(moshi: Moshi) :
  JsonAdapter<ProxyMeetingResponse.Data.Meeting.Person>() {
  /**
   * Positions here are the indices matched in fromJson: "email" is 5 and sets email, so a new key
   * has to be appended with a matching branch added.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "title",
      "company",
      "description",
      "email",
      "website",
      "picture")

  /**
   * One nullable String delegate is reused for all seven optional keys, not only for id.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): ProxyMeetingResponse.Data.Meeting.Person {
    var id: String? = null
    var name: String? = null
    var title: String? = null
    var company: String? = null
    var description: String? = null
    var email: String? = null
    var website: String? = null
    var picture: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        // An explicit null for name throws at once with the value's path, while the other keys
        // take null silently.
        1 -> name = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> company = nullableStringAdapter.fromJson(reader)
        4 -> description = nullableStringAdapter.fromJson(reader)
        5 -> email = nullableStringAdapter.fromJson(reader)
        6 -> website = nullableStringAdapter.fromJson(reader)
        7 -> picture = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the unknown value along with its name keeps the reader positioned at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // name is checked only once the object is closed, so {"title":"t"} is read to its end and then
    // fails with the missing-property error for name.
    return ProxyMeetingResponse.Data.Meeting.Person(
        id = id,
        name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
        title = title,
        company = company,
        description = description,
        email = email,
        website = website,
        picture = picture
    )
  }

  override fun toJson(writer: JsonWriter, value: ProxyMeetingResponse.Data.Meeting.Person?) {
    if (value == null) {
      // A null person cannot be written by this adapter; the caller has to wrap it with
      // nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("company")
    nullableStringAdapter.toJson(writer, value.company)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("website")
    nullableStringAdapter.toJson(writer, value.website)
    writer.name("picture")
    nullableStringAdapter.toJson(writer, value.picture)
    writer.endObject()
  }

  /**
   * Names the Person model type so that debug output can tell this adapter apart from the others.
   */
  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("ProxyMeetingResponse.Data.Meeting.Person")
      append(')')
  }
}
