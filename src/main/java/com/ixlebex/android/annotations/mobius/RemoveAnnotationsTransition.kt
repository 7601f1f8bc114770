/*
 * Deletes the markups listed in a RemoveAnnotations action by passing their uids, copied into an
 * array, to a single RemoveKeys event.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

class RemoveAnnotationsTransition(private val action: AnnotationParentMobius.Action) : (GlobalState) -> GlobalStateTransition {

    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        // An empty uid list still raises the event, with an empty array.
        return(globalState.event(MarkupsEvent.RemoveKeys((action as AnnotationParentMobius.Action.RemoveAnnotations).markupUids.toTypedArray())))
    }

}
