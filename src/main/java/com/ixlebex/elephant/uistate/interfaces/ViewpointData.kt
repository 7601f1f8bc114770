/*
 * Value holder for ViewpointRepresentation, with data-class equality, hashing and copy.
 */
package com.ixlebex.elephant.uistate.interfaces

data class ViewpointData(override val guid: String, override val name: String) : ViewpointRepresentation
