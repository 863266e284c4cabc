/*
 * Screen view for an external web page, built on PageScreenView with false. Each read of traits
 * puts the Nav's URL under url in traitsMap() and returns traitsMap().
 */
package com.selbero.azimov.analytics.screens

import android.app.Activity
import com.selbero.azimov.pojo.Nav
import java.lang.ref.WeakReference

class ExternalWebPageScreenView(
    private val nav: Nav,
    override val weakActivity: WeakReference<Activity>
) : PageScreenView(nav, false, weakActivity) {

    override val name: String
        get() = "external web page"

    override val traits: Map<String, Any?>
        get() {
            traitsMap()["url"] = nav.getUrl()
            return traitsMap()
        }
}
