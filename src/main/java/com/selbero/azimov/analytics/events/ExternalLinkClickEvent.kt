/*
 * Analytics event for an external link click, built from a Nav; properties are rebuilt on every
 * read, so they follow the Nav's current values.
 */
package com.selbero.azimov.analytics.events

import com.selbero.azimov.pojo.Nav
import com.shared.analytics2.domain.Event

class ExternalLinkClickEvent(private val nav: Nav) : Event {

    override val eventName: String
        get() = "external_link_click.v1"

    override val properties: Map<String, Any>
        get() {

            val map: MutableMap<String, Any> = mutableMapOf()

            map["url"] = nav.getUrl()

            // An id of -1 or less sends only url; an id of 0 or more also adds menuItemId and
            // text.
            if(nav.getMenuItemId() > -1) {
                map["menuItemId"] = nav.getMenuItemId()
                map["text"] = nav.getText()
            }

            return map
        }

}
