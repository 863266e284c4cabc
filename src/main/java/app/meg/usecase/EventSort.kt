package app.meg.usecase

import com.pritelor.multievent.data.EventDTO

/** How events are ordered: by date, the newest first for [NEWEST_FIRST], else the oldest first. */
data class EventSort(val type: Int) {
    companion object {
        const val NEWEST_FIRST = 3
    }
}

class EventSortFactory {
    fun getComparator(eventSort: EventSort): Comparator<EventDTO> =
        if (eventSort.type == EventSort.NEWEST_FIRST) compareByDescending { it.date } else compareBy { it.date }
}
