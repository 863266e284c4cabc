/*
 * Screen view for a web page. Apart from its name, it differs from ExternalWebPageScreenView only
 * in passing true to PageScreenView. Each read of traits writes the Nav's URL under url.
 */
package com.selbero.azimov.analytics.screens

import android.app.Activity
import com.selbero.azimov.pojo.Nav
import java.lang.ref.WeakReference

class WebPageScreenView(
    private val nav: Nav,
    override val weakActivity: WeakReference<Activity>
) : PageScreenView(nav, true, weakActivity) {

    override val name: String
        get() = "web page"

    override val traits: Map<String, Any?>
        get() {
            traitsMap()["url"] = nav.getUrl()
            return traitsMap()
        }

}
