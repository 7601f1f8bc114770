/*
 * Stands in for releasing the Enter key by sending a tool KeyUp built from Keyboard.ENTER's value.
 * Only the key-up is sent, with no matching key-down.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.ToolEvent
import com.ixlebex.av2foundation.tools.KeyEvent
import com.ixlebex.av2foundation.tools.Keyboard

internal object AnnotationParentUpdaterEnterKeyUp : (GlobalState) -> GlobalStateTransition {
    override fun invoke(globalState: GlobalState) =
        globalState.event(ToolEvent.KeyUp(KeyEvent(Keyboard.ENTER.value)))
}
