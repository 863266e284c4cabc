/*
 * Declares the multi-event operations as RxJava streams: refreshing the list, reading every event
 * or one by id, grouping them by EventGroup under an EventSort, checking existence and recording
 * an access.
 */
package app.meg.usecase

import com.pritelor.multievent.data.EventDTO
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.flowables.GroupedFlowable

interface EventUseCase {
    fun refreshEvents(): Single<Boolean>
    fun getEvents(): Flowable<EventDTO>
    fun getEventsGrouped(eventSort: EventSort): Flowable<GroupedFlowable<EventGroup, EventDTO>>
    fun getEvent(eventId: String): Flowable<EventDTO>
    fun eventExists(eventId: String): Maybe<EventDTO>
    fun eventAccessed(eventDTO: EventDTO): Completable
}
