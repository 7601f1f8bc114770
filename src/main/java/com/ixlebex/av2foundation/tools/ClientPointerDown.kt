package com.ixlebex.av2foundation.tools

/**
 * A [ClientToolState] representing a [ToolState] in which the pointer has been placed down.
 * Moving the pointer goes to [ClientPointerMove], and a tap is passed to the previous state's [tap].
 *
 * @property previousState The state passed back to whenever the pointer has been released.
 *
 * @see ClientToolState
 * @see ToolState
 */
data class ClientPointerDown(override val previousState: ToolState) : ClientToolState(
        pointerMove = { _, _ -> ToolStateTransition(ClientPointerMove(previousState)) },
        pointerUp = pointerTo { previousState },
        tap = { event, globalState -> previousState.tap.invoke(event, globalState) },
        tool = Tools.client
)
