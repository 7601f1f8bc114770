/*
 * Outcome of handling an event: state-changed flag, side effects and follow-up events; defaults
 * mean no change and empty lists.
 */
package com.ixlebex.av2foundation.state.managers.events

import com.ixlebex.av2foundation.state.SideEffect

data class InternalTestTransition(
    val stateChanged: Boolean = false,
    val sideEffects: List<SideEffect> = listOf(),
    val cascadingEvents: List<Event> = listOf()
)
