/*
 * Selects the annotation a SelectFromDisambiguation action names by its uid, sending the request
 * to the markups state.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

internal class AnnotationParentUpdaterSelectFromDisambiguation(
    private val action: AnnotationParentMobius.Action
) : (GlobalState) -> GlobalStateTransition {
    override fun invoke(globalState: GlobalState) =
        globalState.event(
            MarkupsEvent.SelectFromDisambiguation(
                (action as AnnotationParentMobius.Action.SelectFromDisambiguation).annotationUid,
                true
            )
        )
}
