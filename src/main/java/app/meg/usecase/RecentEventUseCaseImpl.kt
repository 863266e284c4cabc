/*
 * Exposes the repository's events as RxJava streams. A coroutine drains all events, keeps only
 * those after the injected calendar's time, sorts them with the factory comparator and sends them.
 * Grouping runs on that same stream, and refresh is wrapped as a Single.
 */
package app.meg.usecase

import app.meg.theme.MEGComponent
import com.pritelor.multievent.data.EventDTO
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.flowables.GroupedFlowable
import java.util.Calendar
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.rx2.rxFlowable
import kotlinx.coroutines.rx2.rxSingle

class RecentEventUseCaseImpl(
        private val component: MEGComponent,
        private val calendar: Calendar
) : RecentEventUseCase {

    private val eventSortFactory = component.eventSortFactory
    private val eventGroupFactory = component.eventGroupFactory

    override fun getEventsNewestFirst() = queryEvents(EventSort(EventSort.NEWEST_FIRST))

    override fun refreshEvents(): Single<Boolean> {
        return rxSingle { component.repository.refresh() }
    }

    override fun getEventsGrouped(eventSort: EventSort): Flowable<GroupedFlowable<EventGroup, EventDTO>> {
        // Groups the stream after it has already been filtered and sorted, and uses the same sort
        // to pick the groups.
        return queryEvents(eventSort).compose(eventGroupFactory.group(eventSort))
    }

    override fun queryEvents(eventSort: EventSort) = rxFlowable {
        // Only events dated after the calendar's date are emitted, in the sort's order
        val after = calendar.time
        // toList waits until the repository channel closes before anything is sent, and events
        // with a null date are dropped.
        component.repository.getEvents()
                .toList()
                .filter { it.date?.after(after) ?: false }
                .sortedWith(eventSortFactory.getComparator(eventSort))
                .forEach { send(it) }
    }
}
