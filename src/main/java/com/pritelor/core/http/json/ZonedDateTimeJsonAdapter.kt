package com.pritelor.core.http.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * [ZonedDateTime] objects are parsed and formatted with the ISO-8601 offset date-time format.
 */
class ZonedDateTimeJsonAdapter {

    @FromJson
    fun fromJson(dateTime: String): ZonedDateTime {
        // Input without an offset fails to parse. The resulting zone is a fixed offset, not a
        // region ID.
        return ZonedDateTime.parse(dateTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    @ToJson
    fun toJson(dateTime: ZonedDateTime): String {
        return dateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

}
