/*
 * Sets the published state from the isPublished flag of a PublishStateUpdated action through one
 * markups event.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

class PublishStateTransition(private val action: AnnotationParentMobius.Action) : (GlobalState) -> GlobalStateTransition {

    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        // Any other action subtype throws ClassCastException at the cast.
        return(globalState.event(MarkupsEvent.UpdatePublishedState((action as AnnotationParentMobius.Action.PublishStateUpdated).isPublished)))
    }

}
