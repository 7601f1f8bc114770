package com.ixlebex.av2foundation.tools

/**
 * A [ClientToolState] representing a [ToolState] in which the pointer has been placed down and moved.
 *
 * @property previousState The state passed back to whenever the pointer has been released.
 *
 * @see ClientToolState
 * @see ToolState
 */
data class ClientPointerMove(override val previousState: ToolState) : ClientToolState(
        pointerUp = pointerTo { previousState },
        tool = Tools.client
)
