/*
 * Inserts or updates the markups listed in an UpsertAnnotationList action by passing that list
 * directly to a single UpsertMarkups event.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

class UpsertMarkupsTransition(private val action: AnnotationParentMobius.Action) : (GlobalState) -> GlobalStateTransition {

    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        // Any other action subtype throws ClassCastException at the cast.
        return(globalState.event(MarkupsEvent.UpsertMarkups((action as AnnotationParentMobius.Action.UpsertAnnotationList).markups)))
    }

}
