/*
 * Applies a fixed list of events, captured at construction, to the given state in one events call
 * and returns that transition.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.Event

class EventsTransition(
    private val events: List<Event>
): (GlobalState) -> GlobalStateTransition {
    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        return globalState.events(events)
    }

}
