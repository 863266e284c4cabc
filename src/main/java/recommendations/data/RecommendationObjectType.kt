package recommendations.data

/**
 * The kinds of object a recommendation points at, with the event database table holding them and
 * the columns giving their subtype, time and venue (NULL where they have none).
 */
enum class RecommendationObjectType(val table: String, val columns: String) {
    SESSION("sessions", "type, start_time, location"),
    ENTITY("entities", "type, NULL, NULL"),
    ATTENDEE("attendees", "NULL, NULL, NULL")
}
