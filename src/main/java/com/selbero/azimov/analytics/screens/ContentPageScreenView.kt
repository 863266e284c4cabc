/*
 * Screen view for a content page, built on PageScreenView with false. Each read of traits puts the
 * HtmlPage's name under title and its id under objectId in traitsMap(), then returns traitsMap().
 */
package com.selbero.azimov.analytics.screens

import android.app.Activity
import com.selbero.azimov.model.HtmlPage
import com.selbero.azimov.pojo.Nav
import java.lang.ref.WeakReference

class ContentPageScreenView(
    nav: Nav,
    private val htmlPage: HtmlPage,
    override val weakActivity: WeakReference<Activity>
) : PageScreenView(nav, false, weakActivity) {

    override val name: String
        get() = "content page"

    override val traits: Map<String, Any?>
        get() {
            traitsMap()["title"] = htmlPage.name()
            traitsMap()["objectId"] = htmlPage.getId()
            return traitsMap()
        }
}
