/*
 * Checks Moshi reading and writing of a proxy meeting and the messages it gives for null or
 * missing required fields.
 */
package com.pritelor.proxy.meeting

import com.pritelor.proxy.meeting.ProxyMeetingResponse.Data.Meeting
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.*
import org.junit.Test

class ProxyMeetingJsonTest {

    private val adapter = Moshi.Builder().build().adapter(Meeting::class.java)

    private fun fails(json: String) = assertThrows(JsonDataException::class.java) { adapter.fromJson(json) }.message

    @Test
    fun readsWritesAndRejects() {
        // Unknown members such as x and the location's floor are skipped.
        val m = adapter.fromJson("""{"id":"m1","name":"Kickoff","start_time":"9","end_time":"10","x":[1],
            "location":{"name":"Hall","floor":2},"organizer":null,"participants":[{"name":"Ann","email":"a@b"}]}""")!!
        assertEquals(Meeting("m1", "Kickoff", "9", "10", null, Meeting.Location(null, "Hall"), null, null, null, null,
            listOf(Meeting.Person(null, "Ann", null, null, null, "a@b", null, null))), m)
        // Writing the meeting and reading it back gives an equal meeting.
        assertEquals(m, adapter.fromJson(adapter.toJson(m)))
        // Messages name the Kotlin property and the JSON path: a missing end_time is reported as
        // endTime at $, and a nameless location at $.location.
        assertEquals("Non-null value 'name' was null at \$.name", fails("""{"id":"m","name":null}"""))
        assertEquals("Required property 'endTime' missing at \$", fails("""{"id":"m","name":"n","start_time":"9"}"""))
        assertEquals("Required property 'name' missing at \$.location",
            fails("""{"id":"m","name":"n","start_time":"9","end_time":"10","location":{"id":"l"}}"""))
    }
}
