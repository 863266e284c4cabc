/*
 * Marker type for the complete screen state that a model emits.
 */
package app.mvi.model

interface MviState
