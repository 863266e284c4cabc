package app.meg.usecase

import com.pritelor.multievent.data.EventDTO
import io.reactivex.FlowableTransformer
import io.reactivex.flowables.GroupedFlowable
import java.text.SimpleDateFormat
import java.util.Locale

/** The events of one month, named like "March 2100"; events without a date share the unnamed group. */
data class EventGroup(val name: String)

class EventGroupFactory {
    /** Groups sorted events by month; the groups come in the order of the sort. */
    fun group(eventSort: EventSort) = FlowableTransformer<EventDTO, GroupedFlowable<EventGroup, EventDTO>> { events ->
        events.groupBy { e -> EventGroup(e.date?.let { SimpleDateFormat("MMMM yyyy", Locale.US).format(it) }.orEmpty()) }
    }
}
