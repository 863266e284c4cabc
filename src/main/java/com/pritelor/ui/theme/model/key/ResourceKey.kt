package com.pritelor.ui.theme.model.key

/**
 * Names a theme value; [resourceName] is the name of the bundled resource it replaces.
 */
data class ResourceKey(val app: String, val section: String, val element: String, val property: String) {
    val resourceName: String
        get() = "${app}_${section}_${element}_$property"
}
