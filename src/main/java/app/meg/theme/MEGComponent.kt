package app.meg.theme

import app.meg.usecase.EventGroupFactory
import app.meg.usecase.EventSortFactory
import com.pritelor.multievent.data.EventRepository

/** The multi-event guide's parts, made once for the app. */
object MEGComponent {
    val eventSortFactory = EventSortFactory()
    val eventGroupFactory = EventGroupFactory()
    val eventRepository = EventRepository()
    val repository get() = eventRepository
}
