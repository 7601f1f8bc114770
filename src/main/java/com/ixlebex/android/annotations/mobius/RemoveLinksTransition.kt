/*
 * Detaches links from the one annotation named by the action's annotationUid, sending only the
 * links' uids in a RemoveLinks event.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

class RemoveLinksTransition(private val action: AnnotationParentMobius.Action) : (GlobalState) -> GlobalStateTransition {

    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        // Links are mapped to their uids in the same order as the action's list before being
        // copied into an array.
        return(globalState.event(MarkupsEvent.RemoveLinks((action as AnnotationParentMobius.Action.RemoveLinks).annotationUid, action.links.map { it.uid }.toTypedArray())))
    }

}
