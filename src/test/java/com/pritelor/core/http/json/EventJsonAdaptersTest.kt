/*
 * Checks the Moshi adapters for a cluster event's extra blob and for ThreeTen zone ids and zoned
 * date-times.
 */
package com.pritelor.core.http.json

import com.pritelor.multievent.data.ClusterEvent
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.*
import org.junit.Test
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class EventJsonAdaptersTest {

    private val moshi = Moshi.Builder().add(ClusterEvent.Extra::class.java, ExtraAdapter())
        .add(ZoneIdJsonAdapter()).add(ZonedDateTimeJsonAdapter()).build()

    @Test
    fun extraKeepsTheBlobAndPullsOutUrlAndToken() {
        val adapter = moshi.adapter(ClusterEvent.Extra::class.java)
        val blob = """{"url":"h.io","api_token":"k","list":[{"a":1},2.5,3000000000,null]}"""
        // The blob is kept exactly as given, large numbers and nulls in arrays included, while url
        // and api_token are also read out.
        assertEquals(ClusterEvent.Extra(blob, "h.io", "k"), adapter.fromJson(blob))
        // A null url member is dropped from the kept blob and leaves url null.
        assertEquals(ClusterEvent.Extra("""{"a":"b"}""", null, null), adapter.fromJson("""{"a":"b","url":null}"""))
        assertNull(adapter.fromJson("null"))
        assertThrows(JsonDataException::class.java) { adapter.fromJson("\"x\"") }
    }

    @Test
    fun zoneIdsAndOffsetDateTimesRoundTrip() {
        val zone = moshi.adapter(ZoneId::class.java)
        val time = moshi.adapter(ZonedDateTime::class.java)
        assertEquals("\"Europe/London\"", zone.toJson(zone.fromJson("\"Europe/London\"")))
        val t = time.fromJson("\"2024-05-01T10:00:00+02:00\"")!!
        assertEquals("\"2024-05-01T10:00:00+02:00\"", time.toJson(t))
        // A time without an offset and an unknown zone id both fail as JsonDataException.
        assertThrows(JsonDataException::class.java) { time.fromJson("\"2024-05-01T10:00:00\"") }
        assertThrows(JsonDataException::class.java) { zone.fromJson("\"Nowhere/Land\"") }
    }
}
