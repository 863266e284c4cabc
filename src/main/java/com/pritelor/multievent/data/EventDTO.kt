/*
 * An event's id and date, with when it was last accessed.
 */
package com.pritelor.multievent.data

import java.util.Date

data class EventDTO(val id: String, val date: Date?, val lastAccessed: Date? = null)
