/*
 * Resolves strings, integers, colours, raw URIs and drawable images only from the app's packaged
 * resources, with no theme overrides. URIs and images are found by the key's resourceName and
 * returned as android.resource URIs built from the numeric ID.
 */
package com.pritelor.ui.imagetheme

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.pritelor.ui.theme.model.key.ResourceKey
import com.selbero.azimov.utils.ResourceHelper

/**
 * The resolver will use the [Context] principle to resolve
 * string and image resources using hard-coded values on the client.
 */
class PlainResourceResolver : ResourceResolver {
    override fun getString(context: Context, resId: Int): String {
        validateResId(resId)

        return context.resources.getString(resId)
    }

    override fun getInteger(context: Context, resId: Int): Int {
        validateResId(resId)

        return context.resources.getInteger(resId)
    }

    override fun getColor(context: Context, resId: Int): Int {
        validateResId(resId)

        return context.resources.getColor(resId, context.theme)
    }

    /**
     * allowFallback does not change the result, because packaged resources are the only source
     * this resolver uses.
     */
    override fun getUri(context: Context, key: ResourceKey, allowFallback: Boolean): Uri? {
        // find by raw resource
        val uriRawResId = ResourceHelper.getIdentifier("raw", key.resourceName)
        // A zero ID is treated as not found, so the method returns null.
        if (uriRawResId != 0) {
            return resourceUri(context, uriRawResId)
        }

        return null
    }

    override fun getImage(context: Context, key: ResourceKey, allowFallback: Boolean): ImageTheme? {
        // alt text
        val altTextKey = ResourceKey(key.app, key.section, key.element, "alt_text")

        // find by drawable
        val uriDrawableResId = ResourceHelper.getIdentifier("drawable", key.resourceName)
        // Alt text is looked up under the same app, section and element with property "alt_text",
        // even when no drawable exists.
        val altTextResId = ResourceHelper.getIdentifier("string", altTextKey.resourceName)
        if (uriDrawableResId != 0) {
            val uri = resourceUri(context, uriDrawableResId)
            // Alt text is attached only when both the drawable and the alt text string are found;
            // otherwise altText stays null.
            return if (altTextResId != 0) {
                ImageTheme(uri, getString(context, altTextResId))
            } else {
                ImageTheme(uri)
            }
        }

        return null
    }

    /**
     * require throws IllegalArgumentException, so every ID-based getter rejects 0 before it
     * touches resources.
     */
    private fun validateResId(resId: Int) {
        require(resId != 0) { "Invalid Resource ID given." }
    }

    /**
     * The path is the decimal ID, so an ID of 2131230720 gives path "2131230720" under the app's
     * own package.
     */
    private fun resourceUri(context: Context, resId: Int): Uri {
        return Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(context.packageName)
            .path(resId.toString())
            .build()
    }
}
