package recommendations.data

import com.selbero.azimov.core.DataObject
import com.selbero.azimov.model.Attendee
import com.selbero.azimov.model.Entity
import com.selbero.azimov.model.Session

/**
 * The kinds of object a recommendation points at, with the event database table holding them, the
 * columns giving their subtype, time and venue (NULL where they have none) and the data object made
 * from a row's id, external id and name.
 */
enum class RecommendationObjectType(val table: String, val columns: String, val dataObject: (Long, String?, String?) -> DataObject) {
    SESSION("sessions", "type, start_time, location", ::Session),
    ENTITY("entities", "type, NULL, NULL", ::Entity),
    ATTENDEE("attendees", "NULL, NULL, NULL", ::Attendee)
}
