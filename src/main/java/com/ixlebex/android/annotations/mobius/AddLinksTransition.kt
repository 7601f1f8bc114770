/*
 * Attaches an AddLinks action's links, copied into an array, to the annotation it names by raising
 * one markups event on the given state.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

class AddLinksTransition(private val action: AnnotationParentMobius.Action) : (GlobalState) -> GlobalStateTransition {

    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        // The cast throws ClassCastException for any other action subtype, and it smart-casts
        // action so that action.links needs no second cast.
        return(globalState.event(MarkupsEvent.AddLinks((action as AnnotationParentMobius.Action.AddLinks).annotationUid, action.links.toTypedArray())))
    }

}
