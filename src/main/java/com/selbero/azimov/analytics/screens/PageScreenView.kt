package com.selbero.azimov.analytics.screens

import android.app.Activity
import com.selbero.azimov.pojo.Nav
import com.shared.analytics2.domain.ScreenView
import java.lang.ref.WeakReference

/**
 * A view of a page screen. Its path is the nav's address, with the param when withParams is set;
 * its traits are kept in one map that the page views fill (traitsMap()).
 */
abstract class PageScreenView(
    private val nav: Nav,
    private val withParams: Boolean,
    override val weakActivity: WeakReference<Activity>
) : ScreenView {

    private val pageTraits: MutableMap<String, Any?> = LinkedHashMap()

    override val path: String
        get() = nav.urlString(withParams)

    override val title: String?
        get() = nav.getTitle()

    protected fun traitsMap(): MutableMap<String, Any?> = pageTraits
}
