/*
 * Screen view for the direct message inbox: path is the Nav's URL string built with false, title
 * comes from the Nav, and traits is always empty.
 */
package com.selbero.azimov.analytics.screens

import android.app.Activity
import com.selbero.azimov.pojo.Nav
import com.shared.analytics2.domain.ScreenView
import java.lang.ref.WeakReference

class DirectMessageInboxScreenView(
    private val nav: Nav,
    override val weakActivity: WeakReference<Activity>
) : ScreenView {
    override val path: String
        get() = nav.urlString(false)
    override val name: String
        get() = "direct message inbox"
    override val title: String?
        get() = nav.getTitle()
    override val traits: Map<String, Any>
        get() {
            return LinkedHashMap()
        }
}
