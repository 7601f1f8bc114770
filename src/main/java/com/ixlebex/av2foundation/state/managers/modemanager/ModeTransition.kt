package com.ixlebex.av2foundation.state.managers.modemanager

import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.state.managers.events.Event

// very basic pattern to have a "state" "machine" out of an immutable class
// can still be bypassed as all members' visibility is public
//
// Should the inverse methods be required? As in, in order for actors to use events, they need to
// know which event to use to trigger the corresponding transition... Can that burden get
// offloaded to the immutable class so the exposed API is simply "transition"? Maybe
// Transitions themselves get their name from gerunds (setMode, remove, update)?
//
// This pattern also pushes for all methods to be internal, accessible via Event... so every Actor
// can use those methods, but we're not polluting the exposed API of the overall state with several methods
// that can pollute the "top-level" apis

data class ModeTransition(
    val nextState: ModeManager? = null,
    val sideEffects: List<SideEffect> = listOf(),
    val cascadingEvents: List<Event> = listOf()
)
