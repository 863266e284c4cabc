package com.selbero.azimov.model

import com.selbero.azimov.core.DataObject

/**
 * A content page of the event, shown as HTML.
 */
class HtmlPage(id: Long, externalId: String?, name: String?) : DataObject(id, externalId, name) {

    override fun getDetailDisplayType() = "html_page"
}
