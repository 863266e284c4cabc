package com.selbero.azimov.model

/**
 * Texts made from data objects.
 */
object DataObjectFormatter {

    /**
     * The object's type as words, e.g. "html_page" becomes "html page".
     */
    @JvmStatic
    fun typeName(dataObject: DataObject): String = dataObject.getDetailDisplayType().replace('_', ' ')
}
