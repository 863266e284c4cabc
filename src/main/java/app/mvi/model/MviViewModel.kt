/*
 * Base MVI view model. Each intent is mapped to partial states, and these are folded onto the
 * initial state through each partial state's reduce. The result is published on a BehaviorSubject
 * that views subscribe to.
 */
package app.mvi.model

import androidx.lifecycle.ViewModel
import app.mvi.intent.MviIntent
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

abstract class MviViewModel<I: MviIntent, S: MviState, PS: MviPartialState<S>>: ViewModel() {

    protected abstract fun mapIntent(intent: I): Observable<PS>
    protected abstract val initialIntent: I
    protected abstract val initialState: S

    protected open val intentBridge: BehaviorSubject<I> = BehaviorSubject.create<I>()

    /**
     * Lazy, so that the subclass's initialIntent and initialState exist when they are read. scan
     * emits its seed first, so every observer starts from initialState, and later states arrive on
     * the io scheduler.
     */
    val state: BehaviorSubject<S> by lazy {
        BehaviorSubject.create<S>().apply {
            intentBridge.startWith(initialIntent)
                    .flatMap(::mapIntent)
                    .scan(initialState) { previousState: S, partialState: PS ->
                        partialState.reduce(previousState)
                    }
                    .observeOn(Schedulers.io())
                    .subscribe(this)
        }
    }

    fun onIntent(intent: I) {
        intentBridge.onNext(intent)
    }
}
