package com.ixlebex.android.viewmodels

import at.florianschuster.reaktor.android.ViewModelReactor
import io.reactivex.Observable

/**
 * An abstract repurposed version of the Reactor pattern from the Reaktor library
 */
abstract class PGViewModelReactor<Action: Any, Mutation: Any, State: Any>(
    initialState: State,
    initialAction: Action? = null,
    private val reducer: (State, Mutation) -> State
) : ViewModelReactor<Action, Mutation, State>(
    initialState = initialState,
    initialAction = initialAction
) {

    /** Abstract mutation function. Will be called with [currentState]. */
    protected abstract val mutator: (Action, State) -> Observable<out Mutation>

    /** Final implementation of [reduce], delegates to [reducer]. */
    final override fun reduce(previousState: State, mutation: Mutation): State {
        // Final, so subclasses supply reduction logic only through the reducer given to the
        // constructor.
        return reducer(previousState, mutation)
    }

    /** Final implementation of [mutate], delegates to [mutator] with [currentState]. */
    final override fun mutate(action: Action): Observable<out Mutation> {
        // The mutator receives the state current when the action is handled, not the state its
        // later mutations will be reduced against.
        return mutator(action, currentState)
    }

}

/**
 * Same shape as the mutator property, so a lambda typed with this alias can be assigned to it.
 */
typealias Mutator<Action, State, Mutation> = (Action, State) -> Observable<out Mutation>

typealias Reducer<State, Mutation> = (State, Mutation) -> State
