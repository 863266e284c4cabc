package com.shared.analytics2.domain

/**
 * One analytics event: its versioned name and its properties.
 */
interface Event {
    val eventName: String
    val properties: Map<String, Any?>
}
