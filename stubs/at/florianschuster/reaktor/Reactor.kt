// Stand-in for the Reaktor library (at.florianschuster.reaktor, not served by the registry): the
// Reactor pattern as the app uses it. Actions go into [action]; each is mutated into mutations,
// which are reduced into a stream of states that every subscriber shares.
package at.florianschuster.reaktor

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

interface Reactor<Action : Any, Mutation : Any, State : Any> {
    val disposables: CompositeDisposable
    val action: PublishRelay<Action>
    val initialState: State
    val currentState: State
    val state: Observable<out State>

    fun transformAction(action: Observable<Action>): Observable<out Action> = action

    fun mutate(action: Action): Observable<out Mutation> = Observable.empty()

    fun transformMutation(mutation: Observable<Mutation>): Observable<out Mutation> = mutation

    fun reduce(previousState: State, mutation: Mutation): State = previousState

    fun transformState(state: Observable<State>): Observable<out State> = state

    /** Ends the state stream and everything kept in [disposables]. */
    fun clear() {
        disposables.clear()
    }
}

/**
 * Builds the shared state stream of [reactor], starting with [initialAction] when given: the
 * stream is connected at once and replays the latest state to each new subscriber. An error in a
 * mutation goes to [Reaktor]'s handler and drops only that action's mutations.
 */
internal fun <Action : Any, Mutation : Any, State : Any> createStateStream(
    reactor: Reactor<Action, Mutation, State>,
    initialAction: Action?,
    onState: (State) -> Unit
): Observable<out State> {
    val actions: Observable<Action> =
        if (initialAction != null) reactor.action.startWith(initialAction) else reactor.action
    val mutations: Observable<Mutation> = reactor.transformAction(actions)
        .flatMap { action ->
            reactor.mutate(action)
                .map<Mutation> { it }
                .onErrorResumeNext { error: Throwable ->
                    Reaktor.handleError(error)
                    Observable.empty<Mutation>()
                }
        }
    val states: Observable<State> = reactor.transformMutation(mutations)
        .map<Mutation> { it }
        .scan(reactor.initialState) { state, mutation -> reactor.reduce(state, mutation) }
        .onErrorResumeNext { error: Throwable ->
            Reaktor.handleError(error)
            Observable.empty<State>()
        }
    val shared = reactor.transformState(states)
        .map<State> { it }
        .doOnNext(onState)
        .replay(1)
    reactor.disposables.add(shared.connect())
    return shared
}
