package app.mvi.model

import app.mvi.intent.MviIntent
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The README's example: a counter built on MviViewModel. Each intent becomes partial states that
 * reduce the previous state.
 */
class MviViewModelTest {

    sealed class CounterIntent : MviIntent {
        object Load : CounterIntent()
        data class Add(val amount: Int) : CounterIntent()
    }

    data class CounterState(val count: Int, val loaded: Boolean) : MviState

    class Added(private val amount: Int) : MviPartialState<CounterState>() {
        override fun reduce(previousState: CounterState) = previousState.copy(count = previousState.count + amount)
    }

    object Loaded : MviPartialState<CounterState>() {
        override fun reduce(previousState: CounterState) = previousState.copy(loaded = true)
    }

    class CounterViewModel : MviViewModel<CounterIntent, CounterState, MviPartialState<CounterState>>() {
        override val initialIntent: CounterIntent = CounterIntent.Load
        override val initialState = CounterState(0, false)

        override fun mapIntent(intent: CounterIntent): Observable<MviPartialState<CounterState>> = when (intent) {
            CounterIntent.Load -> Observable.just(Loaded)
            is CounterIntent.Add -> Observable.just(Added(intent.amount), Added(intent.amount))
        }
    }

    @Test
    fun intentsReachStatesInOrder() {
        // States arrive at once instead of on an io thread, so their order is the one produced.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            val viewModel = CounterViewModel()
            val states = viewModel.state.test()
            viewModel.onIntent(CounterIntent.Add(2))
            states.values().forEach(::println)
            // The state replays the latest reduced state: the initial intent's, then each new one.
            assertEquals(listOf(CounterState(0, true), CounterState(2, true), CounterState(4, true)), states.values())
        } finally {
            RxJavaPlugins.reset()
        }
    }
}
