/*
 * Parses the event list service's JSON into cluster events with one Moshi adapter built once.
 */
package com.pritelor.multievent.data

import com.pritelor.core.http.json.ExtraAdapter
import com.pritelor.core.http.json.ZoneIdJsonAdapter
import com.pritelor.core.http.json.ZonedDateTimeJsonAdapter
import com.pritelor.multievent.service.EventListService
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Reads the cluster's events from the event list service. */
object DefaultEventApi {

    /**
     * Moshi tries adapters in the order they were added, so the Extra, zone and date adapters take
     * their types before the reflective Kotlin factory handles the rest.
     */
    private val adapter: JsonAdapter<List<ClusterEvent>> = Moshi.Builder()
        .add(ClusterEvent.Extra::class.java, ExtraAdapter())
        .add(ZoneIdJsonAdapter())
        .add(ZonedDateTimeJsonAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(Types.newParameterizedType(List::class.java, ClusterEvent::class.java))

    /**
     * A JSON null gives an empty list.
     */
    fun getEvents(): List<ClusterEvent> = adapter.fromJson(EventListService.getEvents()).orEmpty()
}
