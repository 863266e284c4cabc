/*
 * Analytics event for a privacy setting change, carrying two flags that are fixed at construction.
 * Each read of properties builds a new map holding enabled and user_tracking.
 */
package com.selbero.azimov.analytics.events

import com.shared.analytics2.domain.Event

class PrivacySettingUpdateEvent(
    private val enabled: Boolean,
    private val userTracking: Boolean
) : Event {

    override val properties: Map<String, Any>
        get() {

            val map: MutableMap<String, Any> = mutableMapOf()

            map["enabled"] = enabled
            map["user_tracking"] = userTracking

            return map
        }

    override val eventName: String
        get() = "privacy_setting_update.v1"

}
