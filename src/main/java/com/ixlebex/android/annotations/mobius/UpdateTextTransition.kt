/*
 * Applies the text carried by an UpdateText action through one markups UpdateText event and
 * returns the resulting transition.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

class UpdateTextTransition(private val action: AnnotationParentMobius.Action) : (GlobalState) -> GlobalStateTransition {

    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        // Other action subtypes throw ClassCastException at the cast.
        return(globalState.event(MarkupsEvent.UpdateText((action as AnnotationParentMobius.Action.UpdateText).text)))
    }

}
