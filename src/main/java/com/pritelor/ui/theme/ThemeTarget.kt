/*
 * Lets this package use the shared theming ThemeTarget type by its short name.
 */
package com.pritelor.ui.theme

typealias ThemeTarget<T, U> = common.ui.theming.api.ThemeTarget<T, U>
