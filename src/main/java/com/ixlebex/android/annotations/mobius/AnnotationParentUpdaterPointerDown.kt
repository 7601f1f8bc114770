/*
 * Forwards an OnDown action's point to the active tool as a pointer-down event.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.ToolEvent
import com.ixlebex.av2foundation.tools.PointerEvent

internal class AnnotationParentUpdaterPointerDown(
    private val action: AnnotationParentMobius.Action
) : (GlobalState) -> GlobalStateTransition {
    /**
     * The cast happens at invoke time, so pairing this class with any other action fails only when
     * the transition runs.
     */
    override fun invoke(globalState: GlobalState) =
        globalState.event(ToolEvent.Pointer.Down(PointerEvent((action as AnnotationParentMobius.Action.OnDown).point)))
}
