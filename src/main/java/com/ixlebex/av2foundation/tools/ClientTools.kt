package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.state.GlobalState

/*
 * Helpers used by client-specific tool states.
 */

/**
 * Key that switches into the force-pan state.
 */
val ForcePanKey = Keyboard.SPACE.value

/**
 * Returns a function to be used as a [ToolState] event handler, which will transition to the [ToolState] returned by
 * the given argument when the given key is pressed.
 */
fun onKeyTo(
    targetKey: String,
    toolStateGetter: () -> ToolState?
) = { event: KeyEvent, _: GlobalState ->
    ToolStateTransition(
        if (event.key == targetKey) {
            // Called only on a matching key, so the target state is built lazily.
            toolStateGetter()
        } else {
            // Other keys give a transition without a new state.
            null
        }
    )
}
