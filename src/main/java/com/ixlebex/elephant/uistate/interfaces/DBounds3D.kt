/*
 * Holds a 3D box by its corners, giving its center, its extent, and a 2D form when the box is
 * flat.
 */
package com.ixlebex.elephant.uistate.interfaces

import com.ixlebex.elephant.uistate.Vec2D

data class DBounds3D(val min: DVec3D, val max: DVec3D) {
    /**
     * Each axis is averaged, so min (0, 0, 0) and max (2, 4, 6) give a center of (1, 2, 3).
     */
    val center: DVec3D
        get() = DVec3D(x = (min.x + max.x) / 2.0, y = (min.y + max.y) / 2.0, z = (min.z + max.z) / 2.0)

    val magnitude: DVec3D
        get() = DVec3D(x = max.x - min.x, y = max.y - min.y, z = max.z - min.z)

    fun toDBounds2D(): DBounds2D {
        // Both corners must lie exactly at z = 0, or an IllegalArgumentException is thrown.
        require(min.z == 0.0 && max.z == 0.0) { "Cannot convert true 3D bounds to 2D" }
        return DBounds2D(min = Vec2D(x = min.x, y = min.y), max = Vec2D(x = max.x, y = max.y))
    }

    override fun toString(): String = listOf(min, max).joinToString(
        prefix = "Bounds (",
        postfix = ")"
    )
}
