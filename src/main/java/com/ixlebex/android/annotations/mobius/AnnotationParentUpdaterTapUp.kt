/*
 * Forwards an OnTapUp action's point to the active tool as a pointer-up event.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.ToolEvent
import com.ixlebex.av2foundation.tools.PointerEvent

internal class AnnotationParentUpdaterTapUp(
    private val action: AnnotationParentMobius.Action
) : (GlobalState) -> GlobalStateTransition {
    /**
     * This sends the same ToolEvent.Pointer.Up as the OnUp transition, only from a different
     * action type; any other action makes the cast throw.
     */
    override fun invoke(globalState: GlobalState) =
        globalState.event(ToolEvent.Pointer.Up(PointerEvent((action as AnnotationParentMobius.Action.OnTapUp).point)))
}
