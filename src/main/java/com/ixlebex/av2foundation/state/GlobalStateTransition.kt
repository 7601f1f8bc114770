package com.ixlebex.av2foundation.state

/**
 * Class the represents a global state and the side effects that accompany it
 */
data class GlobalStateTransition(
    val globalState: GlobalState,
    val sideEffects: List<SideEffect> = listOf(),
    val stateChanged : Boolean = false
) {
    /**
     * Built once on first access and then reused, so later reads return the same array.
     */
    val sideEffectArray by lazy { sideEffects.toTypedArray() }
}
