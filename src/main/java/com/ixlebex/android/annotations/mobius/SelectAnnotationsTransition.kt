/*
 * Adds annotations to the selection by setting the selected uids to the action's uids followed by
 * those already selected.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

class SelectAnnotationsTransition(
    private val action: AnnotationParentMobius.Action,
    private val currentState: AnnotationParentMobius.State): (GlobalState) -> GlobalStateTransition {

    /**
     * Existing uids come from the captured currentState, not the incoming globalState. This code
     * removes no duplicates, so [a] added to [a, b] is passed as [a, a, b].
     */
    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        return globalState.event(
            MarkupsEvent.SetSelectedUids(
                (action as AnnotationParentMobius.Action.UpdateWhichAnnotationsSelected).annotationUids.toTypedArray() + currentState.globalState.selectedUids
            )
        )
    }

}
