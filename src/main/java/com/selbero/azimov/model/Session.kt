package com.selbero.azimov.model

import com.selbero.azimov.core.DataObject

/**
 * A session of the event.
 */
class Session(id: Long, externalId: String?, name: String?) : DataObject(id, externalId, name) {

    override fun getDetailDisplayType() = "session"
}
