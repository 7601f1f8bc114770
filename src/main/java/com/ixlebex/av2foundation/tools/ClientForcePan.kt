package com.ixlebex.av2foundation.tools

/**
 * A [ClientToolState] representing a state in which the client has forced entry into pan mode
 * by holding down [forcePanKey]. When [forcePanKey] is released, [ClientForcePan]
 * returns to its previous state. The scene nodes of the previous state are still drawn.
 *
 * @property previousState The state passed back to whenever [forcePanKey] is released.
 *
 * @see ClientToolState
 * @see ToolState
 */
data class ClientForcePan(override val previousState: ToolState) : ClientToolState(
        keyUp = onKeyTo(forcePanKey) { previousState },
        loseFocus = to { previousState },
        makeSceneNodes = { surfaceContext -> previousState.makeSceneNodes.invoke(surfaceContext) },
        tool = Tools.client
)
