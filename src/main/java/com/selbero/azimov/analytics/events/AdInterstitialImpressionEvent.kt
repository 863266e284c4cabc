/*
 * Analytics event for an interstitial ad impression, with a fixed versioned name and no
 * properties.
 */
package com.selbero.azimov.analytics.events

import com.shared.analytics2.domain.Event

class AdInterstitialImpressionEvent : Event {

    override val eventName: String
        get() = "ad_interstitial_impression.v1"

    override val properties: Map<String, Any> = emptyMap()

}
