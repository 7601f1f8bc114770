// Stand-in for the Reaktor library's Android part (at.florianschuster.reaktor.android, not served
// by the registry): a Reactor that lives as long as its ViewModel.
package at.florianschuster.reaktor.android

import androidx.lifecycle.ViewModel
import at.florianschuster.reaktor.Reactor
import at.florianschuster.reaktor.createStateStream
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

abstract class ViewModelReactor<Action : Any, Mutation : Any, State : Any>(
    final override val initialState: State,
    val initialAction: Action? = null
) : ViewModel(), Reactor<Action, Mutation, State> {

    override val disposables: CompositeDisposable = CompositeDisposable()

    override val action: PublishRelay<Action> by lazy { PublishRelay.create<Action>() }

    @Volatile
    final override var currentState: State = initialState
        private set

    /** Built (and connected) on first use; [initialAction] is handled then. */
    override val state: Observable<out State> by lazy {
        createStateStream(this, initialAction) { currentState = it }
    }

    override fun onCleared() {
        clear()
        super.onCleared()
    }
}
