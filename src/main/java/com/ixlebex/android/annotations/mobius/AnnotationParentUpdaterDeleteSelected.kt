/*
 * A single stateless object whose transition sends DeleteSelected to the markups state, with no
 * input beyond the global state.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

internal object AnnotationParentUpdaterDeleteSelected : (GlobalState) -> GlobalStateTransition {
    override fun invoke(globalState: GlobalState) = globalState.event(MarkupsEvent.DeleteSelected)
}
