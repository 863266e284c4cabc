package com.shared.analytics2.domain

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * One view of a screen, as the screen trackers send it: its name, path, title and traits.
 */
interface ScreenView {
    val weakActivity: WeakReference<Activity>
    val path: String
    val name: String
    val title: String?
    val traits: Map<String, Any?>
}
