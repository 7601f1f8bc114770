package com.ixlebex.elephant.uistate.drawer

import com.ixlebex.elephant.uistate.interfaces.ViewpointRepresentation

private const val VIEWPOINT_DEFAULT_NAME = "Default"

/**
 * A single viewpoint named "Default" counts as empty, the same as none.
 */
fun List<ViewpointRepresentation>.isViewpointsEmpty() = isEmpty() || size == 1 && this[0].name == VIEWPOINT_DEFAULT_NAME
