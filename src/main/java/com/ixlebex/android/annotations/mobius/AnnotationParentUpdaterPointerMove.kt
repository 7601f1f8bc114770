/*
 * Forwards an OnDrag action to the active tool as a pointer-move event.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.ToolEvent
import com.ixlebex.av2foundation.tools.PointerEvent

internal class AnnotationParentUpdaterPointerMove(
    private val action: AnnotationParentMobius.Action
) : (GlobalState) -> GlobalStateTransition {
    /**
     * The event is built from dragVector rather than a point, unlike the down, up and tap
     * transitions; a non-OnDrag action throws here.
     */
    override fun invoke(globalState: GlobalState) =
        globalState.event(ToolEvent.Pointer.Move(PointerEvent((action as AnnotationParentMobius.Action.OnDrag).dragVector)))
}
