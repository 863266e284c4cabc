package com.pritelor.ui.imagetheme

import android.content.Context
import com.pritelor.ui.theme.store.ThemeMap
import io.reactivex.Observable

/**
 * Loads a theme saved on the device under its name.
 */
class StoredThemeProvider(private val context: Context) : ThemeProvider {
    override fun loadThemes(themeName: String): Observable<ResourceResolver> =
        Observable.fromCallable { DelegatingResourceResolver(ThemeMap.load(context, themeName)) }
}
