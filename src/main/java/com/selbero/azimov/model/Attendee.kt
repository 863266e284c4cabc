package com.selbero.azimov.model

import com.selbero.azimov.core.DataObject
import com.selbero.azimov.services.AccountManager
import com.selbero.azimov.services.UserSettings

/**
 * An attendee of the event. The signed-in user's own profile has the photo stored with it; others
 * have none.
 */
class Attendee(id: Long, externalId: String?, name: String?) : DataObject(id, externalId, name) {

    override fun getDetailDisplayType() = "attendee"

    override fun getPictureUrl(): String? = ownPicture("external_user_picture_url")

    override fun getBigPictureUrl(): String? = ownPicture("external_user_picture_big_url")

    private fun ownPicture(key: String) =
        if (getId() == AccountManager.getInstance().userId) UserSettings.get(key, null) else null
}
