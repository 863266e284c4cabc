/*
 * Screen state for lists: the items, a loading flag, an optional error and a position.
 */
package app.mvi.model

interface ListViewState<VM: Any>: MviState {
    val items: List<VM>
    val isLoading: Boolean
    val error: Throwable?
    val position: Int?
}
