/*
 * Holds an x and y pair that share one generic type.
 */
package com.ixlebex.elephant.uistate

data class Vec2D<T>(val x: T, val y: T)
