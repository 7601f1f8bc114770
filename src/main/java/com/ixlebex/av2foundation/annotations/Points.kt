/*
 * Contract for holders of a vector list, where replacing or extending points yields a Meta.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.Vector

interface Points {
    val points: List<Vector>
    fun updatePoints(points: List<Vector>): Meta
    fun extendPoint(point: Vector): Meta
}
