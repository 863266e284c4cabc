package com.pritelor.ui.theme.store

import android.content.Context
import com.pritelor.ui.theme.model.key.ResourceKey

/**
 * A theme's values by the name of the resource each replaces.
 */
class ThemeMap(private val values: Map<String, String?>) {
    operator fun contains(key: ResourceKey) = key.resourceName in values

    operator fun get(key: ResourceKey) = values[key.resourceName]

    operator fun get(resourceName: String) = values[resourceName]

    companion object {
        /**
         * The values saved on the device for [themeName].
         */
        @JvmStatic
        fun load(context: Context, themeName: String) = ThemeMap(
            context.getSharedPreferences("theme_$themeName", Context.MODE_PRIVATE).all.mapValues { it.value as String? })
    }
}
