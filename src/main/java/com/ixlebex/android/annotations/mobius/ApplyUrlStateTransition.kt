/*
 * Applies the URL state of a SetInitialSelections action to the global state as a single
 * ApplyUrlState markups event and returns the resulting transition. Any other action type makes
 * the cast throw ClassCastException.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

internal class ApplyUrlStateTransition(
    private val action: AnnotationParentMobius.Action,
) : (GlobalState) -> GlobalStateTransition {
    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        val initialSelections = action as AnnotationParentMobius.Action.SetInitialSelections
        return globalState.event(MarkupsEvent.ApplyUrlState(initialSelections.urlState))
    }
}
