package common.ui.theming.api

/**
 * Applies a theme to something theme-able.
 */
interface ThemeTarget<in T, in U> {
    fun apply(themeable: T, theme: U)
}
