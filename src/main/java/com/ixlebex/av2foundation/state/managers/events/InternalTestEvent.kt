/*
 * Event carrying a callback that yields an InternalTestTransition; it is stored, not invoked,
 * here.
 */
package com.ixlebex.av2foundation.state.managers.events

data class InternalTestEvent(val action: () -> InternalTestTransition) : Event
