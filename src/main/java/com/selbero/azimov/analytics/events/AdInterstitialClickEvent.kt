/*
 * Analytics event for an interstitial ad click; its single property url holds the given URL, which
 * may be null.
 */
package com.selbero.azimov.analytics.events

import com.shared.analytics2.domain.Event

class AdInterstitialClickEvent(private val url: String?) : Event {

    override val eventName: String
        get() = "ad_interstitial_click.v1"

    override val properties: Map<String, Any?> = mapOf(
            "url" to url
        )

}
