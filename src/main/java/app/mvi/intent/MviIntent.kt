/*
 * Marker type for the actions that an MVI view model receives.
 */
package app.mvi.intent

interface MviIntent
