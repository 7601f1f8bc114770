/*
 * Selects a tool through three chained tool events, each applied to the state the previous one
 * returned: set the create-context factory, set the edit predicate, then change the tool.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.ToolEvent

class CreationToolSelectedTransition(
        private val action: AnnotationParentMobius.Action,
        private val updater: AnnotationParentUpdater
): (GlobalState) -> GlobalStateTransition {

    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        // The predicate is given the incoming globalState, not the chained states, so its
        // selection count is the one from before these events.
        return globalState.event(ToolEvent.SetBeforeCreate(CreateContextFactory(action)))
            .globalState
            .event(ToolEvent.SetCanEditMarkup(CanEditMarkupPredicate(updater, action, globalState)))
            .globalState
            .event(ToolEvent.ChangeTool((action as AnnotationParentMobius.Action.CreationToolSelected).tool))
    }

}
