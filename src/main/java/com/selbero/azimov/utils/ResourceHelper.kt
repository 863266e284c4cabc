package com.selbero.azimov.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import com.selbero.azimov.Controller

object ResourceHelper {
    /**
     * The id of the app's resource of [type] named [name], or 0 when there is none.
     */
    @JvmStatic
    fun getIdentifier(type: String, name: String): Int =
        Controller.getAppContext().let { it.resources.getIdentifier(name, type, it.packageName) }

    /**
     * The image at [uri] (a file, content or android.resource URI).
     */
    @JvmStatic
    fun getDrawable(context: Context, uri: Uri): Drawable? =
        context.contentResolver.openInputStream(uri)?.use { Drawable.createFromStream(it, uri.toString()) }
}
