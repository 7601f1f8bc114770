package com.ixlebex.elephant.uistate.interfaces

data class DVec3D(val x: Double, val y: Double, val z: Double) {
    // Each component is printed with its fractional digits cut to at most 4 characters
    override fun toString(): String {
        return listOf(x, y, z).joinToString(prefix = "(", postfix = ")") {
            // For example, 1.23456 prints as 1.2345, and 12345.6 prints as 12345.6; the integer
            // digits and any exponent are kept.
            it.toString().replace(Regex("""\.(\d{1,4})\d*"""), ".\$1")
        }
    }

    operator fun plus(other: DVec3D) =
        DVec3D(x = x + other.x, y = y + other.y, z = z + other.z)

    operator fun minus(other: DVec3D) =
        DVec3D(x = x - other.x, y = y - other.y, z = z - other.z)

    /**
     * Each component narrows from Double to Float, so precision beyond single precision is lost.
     */
    fun toVec3D() = Vec3D(x = x.toFloat(), y = y.toFloat(), z = z.toFloat())
}
