/*
 * Turns a SetMode action into a one-element list holding ModeEvent.SetMode and applies it to the
 * global state. Any other action type makes the cast throw ClassCastException.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.ModeEvent

internal class SetModeTransition(
    private val action: AnnotationParentMobius.Action,
) : (GlobalState) -> GlobalStateTransition {
    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        val setMode = action as AnnotationParentMobius.Action.SetMode
        return globalState.events(listOf(ModeEvent.SetMode(setMode.mode)))
    }
}
