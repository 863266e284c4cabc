package com.pritelor.multievent.data

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/** One event of the cluster, as the event list service sends it. */
data class ClusterEvent(val id: String, val date: ZonedDateTime?, val timeZone: ZoneId?, val extra: Extra?) {

    data class Extra(val json: String?, val url: String?, val apiToken: String?)
}
