/*
 * Converts between a JSON object and a ProxyMeetingResponse.Data.Meeting with Moshi, mapping
 * snake_case keys such as start_time to the matching properties. fromJson reads the object's keys
 * in one pass and routes each through the options table to a delegate adapter built in the
 * constructor. It builds the meeting only after the whole object has been read. id, name,
 * startTime and endTime are required and non-null, and the other seven properties may be absent or
 * null; toJson writes all eleven keys back in a fixed order through the same delegates.
 */
package com.pritelor.proxy.meeting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [ProxyMeetingResponse.Data.Meeting]
 */
class ProxyMeetingResponse_Data_MeetingJsonAdapter(moshi: Moshi) :
  JsonAdapter<ProxyMeetingResponse.Data.Meeting>() {
  /**
   * Key order here fixes the indices that selectName returns, and the branches in fromJson depend
   * on it: "start_time" is index 2 and lands in startTime, so reordering or inserting a key
   * without renumbering the branches would send values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "start_time",
      "end_time",
      "status",
      "location",
      "type",
      "description",
      "picture",
      "organizer",
      "participants")

  /**
   * One non-null String delegate serves all four required keys despite the "id" label; in fromJson
   * a JSON null from it hits the explicit throw.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "status")

  private val nullableLocationAdapter:
      JsonAdapter<ProxyMeetingResponse.Data.Meeting.Location?> =
      moshi.adapter<ProxyMeetingResponse.Data.Meeting.Location?>(ProxyMeetingResponse.Data.Meeting.Location::class.java,
      emptySet(), "location")

  private val nullablePersonAdapter: JsonAdapter<ProxyMeetingResponse.Data.Meeting.Person?> =
      moshi.adapter<ProxyMeetingResponse.Data.Meeting.Person?>(ProxyMeetingResponse.Data.Meeting.Person::class.java,
      emptySet(), "organizer")

  /**
   * Looked up by the parameterized type List<Person>, so each participant element is read and
   * written by the adapter Moshi returns for Person.
   */
  private val nullableListOfPersonAdapter:
      JsonAdapter<List<ProxyMeetingResponse.Data.Meeting.Person>?> =
      moshi.adapter<List<ProxyMeetingResponse.Data.Meeting.Person>?>(Types.newParameterizedType(List::class.java, ProxyMeetingResponse.Data.Meeting.Person::class.java),
      emptySet(), "participants")

  override fun fromJson(reader: JsonReader): ProxyMeetingResponse.Data.Meeting {
    // Every slot starts null, so after the loop a null required value means its key never
    // appeared.
    var id: String? = null
    var name: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var status: String? = null
    var location: ProxyMeetingResponse.Data.Meeting.Location? = null
    var type: String? = null
    var description: String? = null
    var picture: String? = null
    var organizer: ProxyMeetingResponse.Data.Meeting.Person? = null
    var participants: List<ProxyMeetingResponse.Data.Meeting.Person>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here, reporting the path of that value,
        // rather than later as a missing property.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        1 -> name = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
        2 -> startTime = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'startTime' was null at ${reader.path}")
        3 -> endTime = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'endTime' was null at ${reader.path}")
        // Nullable keys accept JSON null, and any that never appear stay null in the result.
        4 -> status = nullableStringAdapter.fromJson(reader)
        5 -> location = nullableLocationAdapter.fromJson(reader)
        6 -> type = nullableStringAdapter.fromJson(reader)
        7 -> description = nullableStringAdapter.fromJson(reader)
        8 -> picture = nullableStringAdapter.fromJson(reader)
        9 -> organizer = nullablePersonAdapter.fromJson(reader)
        10 -> participants = nullableListOfPersonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unrecognized name and its entire value, nested or not, are consumed so the
          // loop stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required checks run only after endObject, so {"id":"a","name":"b","start_time":"c"} is read
    // to its end and then fails because endTime is missing.
    return ProxyMeetingResponse.Data.Meeting(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
        startTime = startTime ?: throw JsonDataException("Required property 'startTime' missing at ${reader.path}"),
        endTime = endTime ?: throw JsonDataException("Required property 'endTime' missing at ${reader.path}"),
        status = status,
        location = location,
        type = type,
        description = description,
        picture = picture,
        organizer = organizer,
        participants = participants
    )
  }

  /**
   * Writes every property, null ones included, in the same order as the options table; whether
   * nulls actually appear in the output is decided by the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ProxyMeetingResponse.Data.Meeting?) {
    if (value == null) {
      // This adapter refuses a null meeting outright, so callers needing a nullable value must use
      // the nullSafe() wrapper.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("start_time")
    stringAdapter.toJson(writer, value.startTime)
    writer.name("end_time")
    stringAdapter.toJson(writer, value.endTime)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("location")
    nullableLocationAdapter.toJson(writer, value.location)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("picture")
    nullableStringAdapter.toJson(writer, value.picture)
    writer.name("organizer")
    nullablePersonAdapter.toJson(writer, value.organizer)
    writer.name("participants")
    nullableListOfPersonAdapter.toJson(writer, value.participants)
    writer.endObject()
  }

  /**
   * Names the model type this adapter handles so that debug output can tell adapters apart.
   */
  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("ProxyMeetingResponse.Data.Meeting")
      append(')')
  }
}
