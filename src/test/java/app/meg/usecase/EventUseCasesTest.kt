/*
 * Tests the event use cases against events served as JSON through EventListService. serve builds a
 * JSON array of events, each with an id and a date. The helpers block and collect either the ids
 * or each group's key name with its ids, in group order. The cases cover listing and month
 * grouping, lookup by id, access marks that survive a refresh, and a recent-events use case built
 * with a date thirty days back.
 */
package app.meg.usecase

import app.meg.theme.MEGComponent
import com.pritelor.multievent.data.EventDTO
import com.pritelor.multievent.service.EventListService
import io.reactivex.Flowable
import io.reactivex.flowables.GroupedFlowable
import org.junit.Assert.*
import org.junit.Test
import org.threeten.bp.ZonedDateTime
import java.util.Calendar

class EventUseCasesTest {

    private val useCase = DefaultEventUseCase(MEGComponent)

    private val events = arrayOf("a" to "2100-03-20T10:00:00Z", "b" to "2100-05-01T10:00:00Z",
        "c" to "2100-03-05T10:00:00Z", "old" to "2000-01-15T10:00:00+01:00")

    private fun serve(vararg events: Pair<String, String>) = EventListService.serve(events.joinToString(",", "[", "]") {
        """{"id":"${it.first}","date":"${it.second}","timeZone":"UTC","extra":{"url":"u"}}"""
    })

    private fun Flowable<EventDTO>.ids() = map { it.id }.toList().blockingGet()

    private fun Flowable<GroupedFlowable<EventGroup, EventDTO>>.groups() =
        concatMapSingle { g -> g.map { it.id }.toList().map { g.key!!.name to it } }.toList().blockingGet()

    @Test
    fun listsSortsAndGroupsEvents() {
        serve(*events)
        assertTrue(useCase.refreshEvents().blockingGet())
        // The expected order is the served order, not date order.
        assertEquals(listOf("a", "b", "c", "old"), useCase.getEvents().ids())
        // With EventSort(1), months are expected oldest first, and within March 2100, c (the 5th)
        // comes before a (the 20th).
        assertEquals(listOf("January 2000" to listOf("old"), "March 2100" to listOf("c", "a"), "May 2100" to listOf("b")),
            useCase.getEventsGrouped(EventSort(1)).groups())
    }

    @Test
    fun findsAndMarksOneEvent() {
        // This serves a second event with the id old, so two events share that id.
        serve(*events, "old" to "2001-01-01T00:00:00Z")
        useCase.refreshEvents().blockingGet()
        assertEquals(listOf("c"), useCase.getEvent("c").ids())
        // An empty id is expected to give no events rather than an error.
        assertEquals(listOf<String>(), useCase.getEvent("").ids())
        // With the id shared, lookup by id is expected to fail instead of picking one of the two.
        useCase.getEvent("old").test().await().assertError(IllegalArgumentException::class.java)
        assertTrue(useCase.eventExists("old").blockingGet().date!!.time < 978307200000)
        assertNull(useCase.eventExists("zz").blockingGet())
        // This time is taken before the event is marked, so lastAccessed can be checked as not
        // earlier than it.
        val now = System.currentTimeMillis()
        useCase.eventAccessed(useCase.getEvent("a").blockingFirst()).blockingAwait()
        assertTrue(useCase.getEvent("a").blockingFirst().lastAccessed!!.time >= now)
        // Loading the list again is expected to keep the access mark already stored for a.
        useCase.refreshEvents().blockingGet()
        assertTrue(useCase.getEvent("a").blockingFirst().lastAccessed!!.time >= now)
    }

    @Test
    fun listsRecentEventsNewestFirst() {
        serve(*events, "y" to ZonedDateTime.now().minusDays(1).toOffsetDateTime().toString())
        val month = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -30) }
        val recent = RecentEventUseCaseImpl(MEGComponent, month)
        assertTrue(recent.refreshEvents().blockingGet())
        // Newest first by date: b, a and c from 2100, then y from a day ago; old is not expected
        // at all.
        assertEquals(listOf("b", "a", "c", "y"), recent.getEventsNewestFirst().ids())
        // Groups are expected in the same order: May 2100 with b, March 2100 with a then c, and
        // then y's group.
        assertEquals(listOf(listOf("b"), listOf("a", "c"), listOf("y")),
            recent.getEventsGrouped(EventSort(EventSort.NEWEST_FIRST)).groups().map { it.second })
    }
}
