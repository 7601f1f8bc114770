/*
 * Holds a width and a height as floats, compared by value.
 */
package com.ixlebex.elephant.uistate.interfaces

data class Size2D(val width: Float, val height: Float)
