package com.selbero.azimov.model

import com.selbero.azimov.core.DataObject

/**
 * An entity of the event (an exhibitor, a sponsor...).
 */
class Entity(id: Long, externalId: String?, name: String?) : DataObject(id, externalId, name) {

    override fun getDetailDisplayType() = "entity"
}
