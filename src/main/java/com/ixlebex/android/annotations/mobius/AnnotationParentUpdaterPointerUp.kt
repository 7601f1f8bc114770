/*
 * Forwards an OnUp action's point to the active tool as a pointer-up event.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.ToolEvent
import com.ixlebex.av2foundation.tools.PointerEvent

internal class AnnotationParentUpdaterPointerUp(
    private val action: AnnotationParentMobius.Action
) : (GlobalState) -> GlobalStateTransition {
    /**
     * The cast happens at invoke time. OnTapUp produces this same Up event through a separate
     * class.
     */
    override fun invoke(globalState: GlobalState) =
        globalState.event(ToolEvent.Pointer.Up(PointerEvent((action as AnnotationParentMobius.Action.OnUp).point)))
}
