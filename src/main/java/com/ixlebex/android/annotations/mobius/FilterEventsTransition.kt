/*
 * Applies a prepared list of events to the global state in one events call and returns the
 * resulting transition, as UpdateFilterOptions does for filter and mode events.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.Event

internal class FilterEventsTransition(private val filterEvents: List<Event>) : (GlobalState) -> GlobalStateTransition {
    override fun invoke(globalState: GlobalState): GlobalStateTransition = globalState.events(filterEvents)

}
