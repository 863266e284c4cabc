/*
 * Declares how a theme turns resource ids into strings, integers and colours, and resource keys
 * into URIs and images; the key lookups may return null.
 */
package com.pritelor.ui.imagetheme

import android.content.Context
import android.net.Uri
import com.pritelor.ui.theme.model.key.ResourceKey

/**
 * Resolves a theme's strings, integers, colours, URIs and images.
 */
interface ResourceResolver {
    fun getString(context: Context, resId: Int): String
    fun getInteger(context: Context, resId: Int): Int
    fun getColor(context: Context, resId: Int): Int
    fun getUri(context: Context, key: ResourceKey, allowFallback: Boolean): Uri?
    fun getImage(context: Context, key: ResourceKey, allowFallback: Boolean): ImageTheme?
}
