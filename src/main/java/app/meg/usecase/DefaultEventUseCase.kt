/*
 * Adapts a coroutine-based event repository to RxJava streams. Events are read once as a list and
 * emitted one at a time. Sorting, grouping and lookup by id are all built on that finite stream.
 * Refresh and save calls go straight to the repository.
 */
package app.meg.usecase

import app.meg.theme.MEGComponent
import com.pritelor.multievent.data.EventDTO
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.flowables.GroupedFlowable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxFlowable
import kotlinx.coroutines.rx2.rxSingle
import java.util.Date

class DefaultEventUseCase(private val component: MEGComponent) : EventUseCase {

    private val mEventSortFactory = component.eventSortFactory

    override fun refreshEvents(): Single<Boolean> = rxSingle { component.eventRepository.refresh() }

    override fun getEvents(): Flowable<EventDTO> = rxFlowable {
        try {
            // first() takes only the first list the flow emits, so each subscription sees a
            // one-time snapshot and no later updates.
            for (e in component.eventRepository.events().first()) {
                send(e)
            }
        } catch (nse: NoSuchElementException) {
            // the repository flow completed without emitting a list
        }
        // The stream completes when this block returns, which sorted() in getEvents(eventSort)
        // needs, as it emits only after the source completes. close() here would end it in error.
    }

    fun getEvents(eventSort: EventSort): Flowable<EventDTO> =
        getEvents().sorted(mEventSortFactory.getComparator(eventSort))

    override fun getEventsGrouped(eventSort: EventSort): Flowable<GroupedFlowable<EventGroup, EventDTO>> =
        getEvents(eventSort).compose(component.eventGroupFactory.group(eventSort))

    override fun getEvent(eventId: String): Flowable<EventDTO> =
        if (eventId.isEmpty()) Flowable.empty() else getEvents().filter { it.id == eventId }
            .singleElement().toFlowable()

    override fun eventExists(eventId: String): Maybe<EventDTO> =
        getEvents().filter { it.id == eventId }.firstElement()

    override fun eventAccessed(eventDTO: EventDTO): Completable = rxCompletable {
        component.eventRepository.save(eventDTO.copy(lastAccessed = Date()))
    }
}
