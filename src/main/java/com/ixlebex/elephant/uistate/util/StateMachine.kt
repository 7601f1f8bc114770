/*
 * Runs reducer-style updates: action reads the current state, calls update for the next state and
 * effects, hands each effect to the processor, and then stores the state.
 */
package com.ixlebex.elephant.uistate.util

import com.ixlebex.elephant.uistate.interfaces.EffectReceiver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

abstract class StateMachine<A : Action, S, E : Effect>(
    initialState: S,
    private val processor: Processor<E, A>,
    mainDispatcher: CoroutineDispatcher,
) {
    private val stateFlow = MutableStateFlow(initialState)
    private val scope = CoroutineScope(mainDispatcher)
    /**
     * A read-only view that still replays the latest state to new collectors and skips equal
     * consecutive values.
     */
    val states: SharedFlow<S> = stateFlow.asSharedFlow()

    fun action(action: A) {
        val startingState = stateFlow.value
        Logging.debug(TAG, "Action: $action")
        val (nextState, effects) = update(action, startingState)
        Logging.debug(TAG, "Next: $nextState")
        Logging.debug(TAG, "Next: $effects")
        effects.forEach(processor::effect)
        // nextState is stored only if the state still equals startingState; if an effect handler
        // ran a nested action that changed it, this result is dropped.
        stateFlow.compareAndSet(startingState, nextState)
    }

    protected abstract fun update(action: A, currentState: S): Next<S, E>

    companion object {
        private const val TAG = "SM"
    }
}
