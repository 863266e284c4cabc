/*
 * Screen view for the detail screen of a data object taken from the Nav. The screen name is
 * derived from the object's detail display type, and traits describe the object.
 */
package com.selbero.azimov.analytics.screens

import android.app.Activity
import com.selbero.azimov.model.DataObject
import com.selbero.azimov.model.DataObjectFormatter
import com.selbero.azimov.pojo.Nav
import com.shared.analytics2.domain.ScreenView
import java.lang.ref.WeakReference

class DetailDataScreenView(
    val nav: Nav,
    override val weakActivity: WeakReference<Activity>
) : ScreenView {

    /**
     * Fetched from the Nav on first use and then kept, so name and traits always read the same
     * object.
     */
    private val dataObject: DataObject by lazy { nav.getDataObject() }

    private fun buildScreenName() = StringBuilder().apply {

        val dataObjectSubType = dataObject.getDetailDisplayType()

        // For example et_speaker_bio becomes speaker bio, which gives speaker bio details; only
        // the text after the first underscore is kept.
        if (dataObjectSubType.startsWith("et_")) {
            // Drop the "et_" prefix and turn the remaining underscores into spaces
            append(
                dataObjectSubType.substring(dataObjectSubType.indexOf("_") + 1).replace("_",
                                                                                       " ")
                  )
        } else {
            // Any display type without the et_ prefix falls back to the formatter's type name for
            // the object.
            append(DataObjectFormatter.typeName(dataObject))
        }

        append(" details")

    }.toString()

    override val path: String
        get() = nav.urlString(false)

    /**
     * Rebuilt on every read from the cached object.
     */
    override val name: String
        get() = buildScreenName()

    override val title: String?
        get() = nav.getTitle()

    /**
     * A new insertion-ordered map on every read, filled in the order objectId, externalId,
     * objectSubType, objectName.
     */
    override val traits: Map<String, Any>
        get() {
            return LinkedHashMap<String, Any>().apply {
                put("objectId", dataObject.getId())
                put("externalId", dataObject.getExternalId())
                put("objectSubType", dataObject.getDetailDisplayType())
                put("objectName", dataObject.name())
            }
        }
}
