/*
 * Immutable float triple; toString gives, e.g., "(1.0, 2.0, 3.0)".
 */
package com.ixlebex.elephant.uistate.interfaces

data class Vec3D(val x: Float, val y: Float, val z: Float) {
    override fun toString() = listOf(x, y, z).joinToString(prefix = "(", postfix = ")")
}
