package recommendations.data

/**
 * The kinds of object a recommendation points at, with the event database table holding them and
 * the column giving their subtype.
 */
enum class RecommendationObjectType(val table: String, val subtypeColumn: String) {
    SESSION("sessions", "type"),
    ENTITY("entities", "type"),
    ATTENDEE("attendees", "NULL")
}
