package com.pritelor.ui.imagetheme

import android.content.ContentResolver
import android.content.Context
import android.graphics.Color
import android.net.Uri
import com.pritelor.ui.theme.model.key.ResourceKey
import com.pritelor.ui.theme.store.ThemeMap
import com.selbero.azimov.utils.ResourceHelper

/**
 * The resolver will use a [ThemeMap] object to resolve resources
 * first. If a resource is not found in the map, then it will fall
 * back to using the default [getResources] [Context] to resolve resources.
 *
 * [delegate] The [ThemeMap] map of resource IDs to string values.
 */
class DelegatingResourceResolver(private val delegate: ThemeMap) : ResourceResolver {
    /**
     * The entry name must split on '_' into at least four parts, app_section_element_property, or
     * indexing throws. The fourth part keeps the rest, so "a_b_c_alt_text" gives property
     * "alt_text".
     */
    private fun resolveResourceKey(context: Context, resId: Int): ResourceKey = with(context) {
        val portions = resources.getResourceEntryName(resId).split('_', limit = 4)

        return@with ResourceKey(
            app = portions[0],
            section = portions[1],
            element = portions[2],
            property = portions[3]
        )
    }

    override fun getString(context: Context, resId: Int): String {
        validateResId(resId)

        // resolve resID to resource key
        val resourceKey = resolveResourceKey(context, resId)
        if (delegate.contains(resourceKey)) {
            // A key that is present but maps to null still falls back to the packaged string.
            return delegate[resourceKey] ?: context.resources.getString(resId)
        }

        // fallback to default
        return context.resources.getString(resId)
    }

    override fun getInteger(context: Context, resId: Int): Int {
        validateResId(resId)

        // resolve resID to resource key
        val resourceKey = resolveResourceKey(context, resId)
        // Try to override integer with new theme.
        val value: String? = delegate[resourceKey]
        // A stored value that is not an integer throws NumberFormatException. A missing or null
        // value uses the packaged integer.
        return value?.toInt() ?: context.resources.getInteger(resId)
    }

    override fun getColor(context: Context, resId: Int): Int {
        validateResId(resId)

        // resolve resID to resource key
        val resourceKey = resolveResourceKey(context, resId)
        if (delegate[resourceKey] != null) {
            // A colour string that Color.parseColor rejects, like a null value, falls back to the
            // packaged colour instead of throwing.
            return try {
                Color.parseColor(delegate[resourceKey])
            } catch (e: IllegalArgumentException) {
                context.resources.getColor(resId, context.theme)
            }
        }

        // fallback to default
        return context.resources.getColor(resId, context.theme)
    }

    /**
     * The map value is parsed as given. Only when allowFallback is set is a packaged raw resource
     * looked up.
     */
    override fun getUri(context: Context, key: ResourceKey, allowFallback: Boolean): Uri? {
        if (delegate.contains(key)) {
            return Uri.parse(delegate[key])
        } else if (allowFallback) {
            return buildResourceUri(context, key, "raw")
        }

        return null
    }

    override fun getImage(context: Context, key: ResourceKey, allowFallback: Boolean): ImageTheme? {
        // alt text and raster (xxhdpi) keys for the same element.
        val altTextKey = ResourceKey(key.app, key.section, key.element, "alt_text")
        // Lookup order is the exact key, then the xxhdpi entry for the same element, then a
        // packaged drawable only when allowFallback is set. Map alt text applies only to map hits.
        val defaultPropertyKey = ResourceKey(key.app, key.section, key.element, "xxhdpi")

        if (delegate.contains(key)) {
            return ImageTheme(
                uri = Uri.parse(delegate[key]),
                altText = delegate[altTextKey]
            )
        } else if (delegate.contains(defaultPropertyKey)) {
            return ImageTheme(
                uri = Uri.parse(delegate[defaultPropertyKey]),
                altText = delegate[altTextKey]
            )
        } else if (allowFallback) {
            // fallback if none of the above exist in the map
            val resolvedUri = buildResourceUri(context, key, "drawable")
            // If no drawable matches, this falls through to the final null.
            resolvedUri?.let { uri ->
                val altTextResId = ResourceHelper.getIdentifier("string", altTextKey.resourceName)
                return if (altTextResId != 0) {
                    ImageTheme(uri, getString(context, altTextResId))
                } else {
                    ImageTheme(uri)
                }
            }
        }

        return null
    }

    private fun buildResourceUri(context: Context, key: ResourceKey, resourceType: String): Uri? {
        val uriResId = ResourceHelper.getIdentifier(resourceType, key.resourceName)
        if (uriResId != 0) {
            return Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.packageName)
                .path(uriResId.toString())
                .build()
        }
        return null
    }

    private fun validateResId(resId: Int) {
        require(resId != 0) { "Invalid Resource ID given." }
    }
}
