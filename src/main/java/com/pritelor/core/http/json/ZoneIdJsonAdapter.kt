package com.pritelor.core.http.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.ZoneId

/**
 * [ZoneId] objects are discovered based on the timezone ID, that is `Europe/London`,
 * and so forth.
 */
class ZoneIdJsonAdapter {

    @FromJson
    fun fromJson(zoneId: String): ZoneId {
        // An unknown or malformed zone ID throws, which fails the whole parse.
        return ZoneId.of(zoneId)
    }

    @ToJson
    fun toJson(zoneId: ZoneId): String {
        return zoneId.id
    }

}
