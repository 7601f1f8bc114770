package com.ixlebex.elephant.uistate.interfaces

/**
 * An object representing a ViewpointId and its name.
 */
interface ViewpointRepresentation {
    val guid: String
    val name: String
}
