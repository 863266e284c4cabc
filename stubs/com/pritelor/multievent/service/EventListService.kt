// A stand-in for the remote event list service: it answers with the JSON it was last given.
package com.pritelor.multievent.service

object EventListService {

    private var json = "[]"

    fun serve(json: String) {
        this.json = json
    }

    fun getEvents(): String = json
}
