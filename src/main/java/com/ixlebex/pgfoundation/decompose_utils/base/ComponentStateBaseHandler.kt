/*
 * Adds a StateFlow-held state to the event handler; setState replaces it with a value computed
 * from the current one.
 */
package com.ixlebex.pgfoundation.decompose_utils.base

import kotlinx.coroutines.flow.MutableStateFlow

open class ComponentStateBaseHandler<State : Any, EventType: HandlerEvent>(
    initialState: State
) : ComponentBaseHandler<EventType>() {

    val state: MutableStateFlow<State> = MutableStateFlow(initialState)
    fun setState(block: State.() -> State) {
        state.value = block(state.value)
    }

    override fun onDestroy() {}
}
