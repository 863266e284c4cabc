package com.pritelor.ui.imagetheme

import io.reactivex.Observable

/**
 * Supplies the ResourceResolver for a theme name as an Observable.
 */
interface ThemeProvider {
    /**
     * Load [ResourceResolver] for given [themeName]
     */
    fun loadThemes(themeName: String): Observable<ResourceResolver>
}
