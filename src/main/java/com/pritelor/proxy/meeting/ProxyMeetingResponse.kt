/*
 * Models a proxy meeting response: the meeting under data, with its location, organizer and
 * participants.
 */
package com.pritelor.proxy.meeting

import com.squareup.moshi.JsonClass

data class ProxyMeetingResponse(val data: Data) {

    data class Data(val meeting: Meeting) {

        /**
         * Start and end times stay strings; the generated adapter fails when a non-null field such
         * as id or name is missing or null.
         */
        @JsonClass(generateAdapter = true)
        data class Meeting(
            val id: String,
            val name: String,
            val startTime: String,
            val endTime: String,
            val status: String?,
            val location: Location?,
            val type: String?,
            val description: String?,
            val picture: String?,
            val organizer: Person?,
            val participants: List<Person>?
        ) {
            @JsonClass(generateAdapter = true)
            data class Location(val id: String?, val name: String)

            /**
             * Person describes both the organizer and each participant.
             */
            @JsonClass(generateAdapter = true)
            data class Person(
                val id: String?,
                val name: String,
                val title: String?,
                val company: String?,
                val description: String?,
                val email: String?,
                val website: String?,
                val picture: String?
            )
        }
    }
}
