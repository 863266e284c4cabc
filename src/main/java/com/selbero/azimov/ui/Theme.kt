package com.selbero.azimov.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import com.pritelor.ui.theme.store.ThemeMap
import com.selbero.azimov.utils.ResourceHelper

/**
 * The app's dynamic theme: the value that the app's theme map sets under a bundled resource's
 * name, or null where it sets none.
 */
object Theme {
    /** The name the app's own theme is saved under. */
    const val NAME = "app"

    abstract class Get<T>(protected val context: Context) {
        private var id = 0

        fun res(id: Int) = apply { this.id = id }

        fun get(): T? = ThemeMap.load(context, NAME)[context.resources.getResourceEntryName(id)]?.let(::parse)

        protected abstract fun parse(value: String): T?
    }

    class GetColor(context: Context) : Get<Int>(context) {
        override fun parse(value: String) = Color.parseColor(value)

        companion object {
            @JvmStatic
            fun with(context: Context) = GetColor(context)
        }
    }

    class GetDrawable(context: Context) : Get<Drawable>(context) {
        override fun parse(value: String) = ResourceHelper.getDrawable(context, Uri.parse(value))

        companion object {
            @JvmStatic
            fun with(context: Context) = GetDrawable(context)
        }
    }
}
