/*
 * Immutable double-precision 3D vector, serializable with kotlinx.serialization, whose
 * constructors widen Int, Float or Vector3 components to Double. Every operation returns a new
 * instance, and the Vector3 overloads let mixed-precision arithmetic produce a DVector3.
 */
package com.ixlebex.av2foundation.geometry

import kotlin.math.sqrt
import kotlinx.serialization.Serializable

@Serializable
data class DVector3(val x: Double, val y: Double, val z: Double) {

    constructor(x: Int, y: Int, z: Int) : this(x.toDouble(), y.toDouble(), z.toDouble())
    constructor(x: Float, y: Float, z: Float) : this(x.toDouble(), y.toDouble(), z.toDouble())

    constructor(v: Vector3) : this(v.x.toDouble(), v.y.toDouble(), v.z.toDouble())

    companion object {
        // Hands out the shared DZERO instance; all properties are vals, so sharing one instance
        // cannot leak changes.
        fun zero(): DVector3 = DZERO
    }

    /**
     * Drops z and narrows x and y to Float, so any precision beyond Float is lost.
     */
    fun xy(): Vector = Vector(x.toFloat(), y.toFloat())

    operator fun plus(v: DVector3): DVector3 = add(v)
    operator fun plus(v: Vector3): DVector3 = add(v)

    operator fun minus(v: DVector3): DVector3 = subtract(v)
    operator fun minus(v: Vector3): DVector3 = subtract(v)

    operator fun unaryMinus(): DVector3 = negate()

    fun add(v: DVector3): DVector3 = DVector3(x + v.x, y + v.y, z + v.z)
    fun add(v: Vector3): DVector3 = DVector3(x + v.x, y + v.y, z + v.z)

    fun subtract(v: DVector3): DVector3 = add(v.unaryMinus())
    fun subtract(v: Vector3): DVector3 = add(v.unaryMinus())

    fun negate(): DVector3 = DVector3(-x, -y, -z)

    fun scale(scale: Double): DVector3 = DVector3(x * scale, y * scale, z * scale)

    fun dot(v: DVector3): Double = x * v.x + y * v.y + z * v.z
    fun dot(v: Vector3): Double = x * v.x + y * v.y + z * v.z

    fun magnitude(): Double = sqrt(dot(this))

    fun length(): Double = magnitude()

    /**
     * A zero vector gives an infinite factor and therefore NaN components.
     */
    fun normalize(): DVector3 = scale(1f / magnitude())

    /**
     * Right-handed cross product, e.g. (1,0,0) × (0,1,0) = (0,0,1).
     */
    fun cross(v: DVector3): DVector3 =
        DVector3(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x)

    operator fun div(b: Double): DVector3 = DVector3(x / b, y / b, z / b)

    operator fun times(c: Double): DVector3 = DVector3(x * c, y * c, z * c)

}

val DZERO = DVector3(0.0, 0.0, 0.0)
