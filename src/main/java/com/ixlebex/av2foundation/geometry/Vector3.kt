/*
 * Immutable 3D float vector with component-wise arithmetic and dot and cross products. Subtraction
 * reuses addition of the negated operand, and zero() returns the single shared ZERO instance.
 */
package com.ixlebex.av2foundation.geometry

import kotlinx.serialization.Serializable
import kotlin.math.sqrt

val ZERO = Vector3(0f, 0f, 0f)

@Serializable
data class Vector3(val x: Float, val y: Float, val z: Float) {
    // Int and Double arguments are converted to Float, so large Ints or precise Doubles lose
    // precision.
    constructor(x: Int, y: Int, z: Int) : this(x.toFloat(), y.toFloat(), z.toFloat())
    constructor(x: Double, y: Double, z: Double) : this(x.toFloat(), y.toFloat(), z.toFloat())

    // Drops z, giving a 2D Vector of the x and y components.
    fun xy() = Vector(x, y)

    companion object {
        fun zero() = ZERO
    }

    operator fun plus(v: Vector3): Vector3 = add(v)

    operator fun minus(v: Vector3): Vector3 = subtract(v)

    operator fun unaryMinus(): Vector3 = negate()

    fun add(v: Vector3): Vector3 = Vector3(x + v.x, y + v.y, z + v.z)

    fun subtract(v: Vector3): Vector3 = add(-v)

    fun negate(): Vector3 = Vector3(-x, -y, -z)

    fun scale(scale: Float): Vector3 = Vector3(x * scale, y * scale, z * scale)

    fun dot(v: Vector3): Float = x * v.x + y * v.y + z * v.z

    fun magnitude(): Float = sqrt(dot(this))

    fun length(): Float = magnitude()

    fun normalize(): Vector3 = scale(1.0f / magnitude())

    // Right-handed cross product: for example, (1, 0, 0) crossed with (0, 1, 0) gives (0, 0, 1).
    fun cross(v: Vector3): Vector3 {
        return Vector3(
            this.y * v.z - this.z * v.y,
            this.z * v.x - this.x * v.z,
            this.x * v.y - this.y * v.x
        )
    }

    operator fun div(b: Float): Vector3 = Vector3(x / b, y / b, z / b)

    operator fun times(c: Float): Vector3 = Vector3(x * c, y * c, z * c)
}
