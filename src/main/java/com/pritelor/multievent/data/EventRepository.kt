/*
 * Holds the events in a state flow that refresh fills from the service, save edits, and events or
 * getEvents read.
 */
package com.pritelor.multievent.data

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.threeten.bp.DateTimeUtils

/** The cluster's events, as last read from the event list service. */
class EventRepository {

    private val events = MutableStateFlow(emptyList<EventDTO>())

    fun refresh(): Boolean {
        // Last-accessed times carry over a refresh by event id; events the service no longer lists
        // drop theirs.
        val accessed = events.value.associate { it.id to it.lastAccessed }
        events.value = DefaultEventApi.getEvents().map { e ->
            EventDTO(e.id, e.date?.let { DateTimeUtils.toDate(it.toInstant()) }, accessed[e.id])
        }
        return true
    }

    fun events(): Flow<List<EventDTO>> = events

    fun save(event: EventDTO) {
        // Replaces the event with the same id; an unknown id changes nothing.
        events.value = events.value.map { if (it.id == event.id) event else it }
    }

    /**
     * A snapshot: every current event is buffered and the channel is closed, so receivers stop
     * after the last one.
     */
    fun getEvents(): ReceiveChannel<EventDTO> =
        Channel<EventDTO>(Channel.UNLIMITED).apply { events.value.forEach { trySend(it) }; close() }
}
