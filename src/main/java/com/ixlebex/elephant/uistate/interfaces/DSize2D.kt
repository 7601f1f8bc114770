package com.ixlebex.elephant.uistate.interfaces

/**
 * The double-precision [Size2D], as [DBounds2D.size] gives it.
 */
data class DSize2D(val width: Double, val height: Double)
