/*
 * A single change that builds the next full state from the previous state.
 */
package app.mvi.model

abstract class MviPartialState<S: MviState> {

    abstract fun reduce(previousState: S): S

}
