/*
 * A 3D box given by its min and max corners, which can become 2D only when it is flat at z zero.
 */
package com.ixlebex.elephant.uistate.interfaces

import com.ixlebex.elephant.uistate.Vec2D

data class Bounds3D(val min: Vec3D, val max: Vec3D) {

    override fun toString() = listOf(min, max).joinToString(prefix = "Bounds (", postfix = ")")

    fun toBounds2D(): Bounds2D {
        // Both z values must be exactly 0f, or this throws IllegalArgumentException; a box flat at
        // any other z also fails.
        require(min.z == 0f && max.z == 0f) { "Cannot convert true 3D bounds to 2D" }
        return Bounds2D(Vec2D(min.x, min.y), Vec2D(max.x, max.y))
    }

}
