/*
 * A single stateless object whose transition sends ClearDisambiguation to the markups state; it
 * reads nothing from the action or state first.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

internal object AnnotationParentUpdaterClearDisambiguation : (GlobalState) -> GlobalStateTransition {
    override fun invoke(globalState: GlobalState) =
        globalState.event(MarkupsEvent.ClearDisambiguation)
}
