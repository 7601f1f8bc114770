/*
 * Result of a state update: the new state and the effects to dispatch.
 */
package com.ixlebex.elephant.uistate.util

data class Next<S, E : Effect>(val state: S, val effects: Set<E>) {
    constructor(state: S) : this(state, emptySet())
    constructor(state: S, effect: E) : this(state, setOf(effect))
    /**
     * Null entries are dropped, and duplicates merge in the set.
     */
    constructor(state: S, vararg effects: E?) : this(state, effects.filterNotNull().toSet())
}
