/*
 * Pairs an image URI with optional alt text, which defaults to null.
 */
package com.pritelor.ui.imagetheme

import android.net.Uri

data class ImageTheme(
    val uri: Uri,
    val altText: String? = null
)
