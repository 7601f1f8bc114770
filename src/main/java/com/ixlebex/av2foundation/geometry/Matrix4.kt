/*
 * Holds a twelve-value 3D transform as a data class with no arithmetic. Values move in and out as
 * a flat list in field order a through z, and Matrix4Serializer uses that order for both writing
 * and reading.
 */
package com.ixlebex.av2foundation.geometry

import kotlinx.serialization.Serializable

/**
 * A 3D matrix used for transformations in three dimensions.
 */
@Serializable(with = Matrix4Serializer::class)
data class Matrix4(
    val a: Float, val b: Float, val c: Float,
    val d: Float, val e: Float, val f: Float,
    val g: Float, val h: Float, val i: Float,
    val x: Float, val y: Float, val z: Float
) {
    companion object {
        /**
         * Throws for any size other than twelve. List positions 0 to 8 fill a through i, and
         * positions 9 to 11 fill x, y, z.
         */
        fun fromList(values: List<Float>): Matrix4 {
            if (values.count() != 12) {
                throw Exception("A 3d Matrix requires exactly 12 values")
            }
            return Matrix4(
                values[0], values[1], values[2],
                values[3], values[4], values[5],
                values[6], values[7], values[8],
                values[9], values[10], values[11]
            )
        }

        fun toList(matrix4: Matrix4): List<Float> =
            listOf(
                matrix4.a, matrix4.b, matrix4.c, matrix4.d, matrix4.e, matrix4.f,
                matrix4.g, matrix4.h, matrix4.i, matrix4.x, matrix4.y, matrix4.z
            )

        /**
         * Returns the last three values as a Vector3.
         */
        fun toVector3(matrix4: Matrix4): Vector3 {
            return Vector3(matrix4.x, matrix4.y, matrix4.z)
        }
    }

    fun toList(): List<Float> {
        return toList(this)
    }
}
