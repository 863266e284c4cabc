/*
 * Declares the recent-event operations as RxJava streams: refreshing, querying under an EventSort,
 * reading newest first and grouping by EventGroup.
 */
package app.meg.usecase

import com.pritelor.multievent.data.EventDTO
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.flowables.GroupedFlowable

interface RecentEventUseCase {
    fun refreshEvents(): Single<Boolean>
    fun queryEvents(eventSort: EventSort): Flowable<EventDTO>
    fun getEventsNewestFirst(): Flowable<EventDTO>
    fun getEventsGrouped(eventSort: EventSort): Flowable<GroupedFlowable<EventGroup, EventDTO>>
}
