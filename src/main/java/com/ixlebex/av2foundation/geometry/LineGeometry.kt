/*
 * Contract for line-like shapes: borders tells whether a point lies within maxDistance, which
 * defaults to 0.
 */
package com.ixlebex.av2foundation.geometry

interface LineGeometry {
    fun borders(point: Vector, maxDistance: Float = 0f): Boolean
}
