/*
 * Outcome of a ClientAppManager event: a null nextState marks no state change, and the effects and
 * events are for the caller.
 */
package com.ixlebex.av2foundation.state.managers.clientappmanager

import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.state.managers.events.Event

data class ClientAppTransition(
    val nextState: ClientAppManager? = null,
    val sideEffects: List<SideEffect> = emptyList(),
    val cascadingEvents: List<Event> = emptyList()
)
