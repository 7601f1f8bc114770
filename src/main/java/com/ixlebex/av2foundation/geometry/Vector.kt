package com.ixlebex.av2foundation.geometry

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

@Serializable(with = Vector.Companion::class)
data class Vector(
    val x: Float,
    val y: Float
) {
    /**
     * Serializes a Vector as a two-element number array [x, y], widened to Double on write and
     * narrowed back to Float on read.
     */
    companion object : KSerializer<Vector> {
        override val descriptor: SerialDescriptor = DoubleArraySerializer().descriptor

        override fun serialize(
            encoder: Encoder,
            value: Vector
        ) {
            encoder.encodeSerializableValue(
                ListSerializer(Double.serializer()),
                listOf(value.x.toDouble(), value.y.toDouble())
            )
        }

        override fun deserialize(decoder: Decoder): Vector {
            val coordinates = decoder.decodeSerializableValue(
                ListSerializer(Double.serializer())
            )
            // A list with fewer than two numbers throws IllegalArgumentException. Any elements
            // after the second are ignored.
            require(coordinates.size >= 2)

            return Vector(coordinates[0].toFloat(), coordinates[1].toFloat())
        }

        /**
         * A null Vector is written as an empty array, and an empty array is read back as null.
         * This keeps the wire shape an array in both cases.
         */
        object NullableVectorSerializer : KSerializer<Vector?> {
            override val descriptor: SerialDescriptor = DoubleArraySerializer().descriptor

            override fun serialize(
                encoder: Encoder,
                value: Vector?
            ) {
                val coordinates = mutableListOf<Double>()
                if (value != null) {
                    coordinates.add(value.x.toDouble())
                    coordinates.add(value.y.toDouble())
                }

                encoder.encodeSerializableValue(
                    ListSerializer(Double.serializer()),
                    coordinates
                )
            }

            override fun deserialize(decoder: Decoder): Vector? {
                val coordinates = decoder.decodeSerializableValue(
                    ListSerializer(Double.serializer())
                )

                // This must come before the size check, or an encoded null would fail the require.
                if (coordinates.isEmpty()) return null

                require(coordinates.size >= 2)

                return Vector(coordinates[0].toFloat(), coordinates[1].toFloat())
            }
        }

        fun zero() = Vector(0f, 0f)

        /**
         * The cos or sin of 45 degrees
         */
        const val SQRT_TWO_INVERSE = 0.70710677f

        fun unitX() = Vector(1f, 0f)

        fun unitY() = Vector(0f, 1f)

        fun unitDiagonalQ1() = Vector(SQRT_TWO_INVERSE, SQRT_TWO_INVERSE)

        fun unitDiagonalQ2() = Vector(-SQRT_TWO_INVERSE, SQRT_TWO_INVERSE)

        fun unitDiagonalQ3() = Vector(-SQRT_TWO_INVERSE, -SQRT_TWO_INVERSE)

        fun unitDiagonalQ4() = Vector(SQRT_TWO_INVERSE, -SQRT_TWO_INVERSE)

        /**
         * Measure the length of a polyline
         *
         * @param points Will be treated as if it were an open shape (end != start)
         * @return the length of the polyline
         */
        fun calculateLength(points: List<Vector>): Float {
            if (points.size <= 1) return 0f

            var length = 0f
            var last = points[0]
            // The first pass compares points[0] with itself and adds 0, so only consecutive
            // segments count.
            for (i in points) {
                val diff = i - last
                last = i
                length += diff.magnitude()
            }

            return abs(length)
        }

        /**
         * Measure the length of a polyline
         *
         * @param points Will be treated as if it were a closed shape (end == start)
         * @return the length of the shape
         */
        fun calculateClosedShapeLength(points: List<Vector>): Float {
            if (points.size <= 1) return 0f

            var length = 0f
            var i = 0
            while (i < points.size) {
                // The modulo pairs the last point with the first, which adds the closing segment.
                // For example, the unit-square corners (0,0),(1,0),(1,1),(0,1) give 4, not 3.
                length += (points[(i + 1) % points.size] - points[i]).magnitude()
                i += 1
            }

            return abs(length)
        }
    }

    /**
     * The range is (-π, π]. NaN coordinates yield 0 instead of NaN. Being a body property, it is
     * not part of equals, hashCode or copy.
     */
    val angle: Float by lazy { atan2(y, x).let { if (it.isNaN()) 0f else it } }

    operator fun plus(v: Vector) = add(v)

    operator fun minus(v: Vector) = subtract(v)

    operator fun times(s: Float) = scale(s)

    operator fun div(s: Float) = divide(s)

    /**
     * - Add two vectors
     */
    fun add(v: Vector) = Vector(this.x + v.x, this.y + v.y)

    /**
     * - Subtract two vectors
     */
    fun subtract(v: Vector) = Vector(this.x - v.x, this.y - v.y)

    /**
     * Projecting onto a zero vector divides by zero, so the components come out NaN.
     */
    fun projectOnto(v: Vector) = v * dot(v) / v.sqrMagnitude()

    fun dot(v: Vector) = this.x * v.x + this.y * v.y

    // computed by appending the two vectors to make a 3D vector
    // and taking the cross product of those, but the z's are 0
    // so the result is z = x1 * y2 - x2 * y1
    fun cross(v: Vector) = this.x * v.y - this.y * v.x

    fun sqrMagnitude() = dot(this)

    fun magnitude() = sqrt(sqrMagnitude())

    /**
     * - Multiply this vector by a scalar
     */
    fun scale(s: Float) = Vector(x * s, y * s)

    fun divide(s: Float) = Vector(x / s, y / s)

    fun degreeAngleBetween(v: Vector): Float = angleBetween(v).toDegrees()

    fun angleBetween(v: Vector): Float {
        val product = magnitude() * v.magnitude()
        // A zero-length vector makes this 0/0, and acos(NaN) is mapped to 0.
        return acos(dot(v) / product).let { if (it.isNaN()) 0f else it }
    }

    /**
     * - Get the distance between this vector and another vector v
     */
    fun distanceTo(v: Vector): Float {
        return sqrt(sqrDistanceTo(v))
    }

    /**
     * - Get the square distance between this vector and another vector v
     */
    fun sqrDistanceTo(v: Vector): Float {
        val dx = x - v.x
        val dy = y - v.y

        return dx * dx + dy * dy
    }

    fun unit(): Vector {
        val length = magnitude()

        // The comparison is exact. Only a length of exactly 1f returns this, and 0f avoids
        // dividing by zero. For example, (3,4) has length 5 and becomes (0.6,0.8).
        return when (length) {
            1f -> this
            0f -> Vector(0f, 0f)
            else -> scale(1 / length)
        }
    }

    fun negate() = Vector(-x, -y)

    operator fun unaryMinus() = negate()

    fun negateX() = Vector(-x, y)

    fun negateY() = Vector(x, -y)

    /**
     * Return a copy of the vector rotated about the origin by the given angle in radians,
     * counterclockwise.
     *
     * @param rad the angle to rotate by in radians
     * @param origin the origin to rotate around
     */
    fun rotate(rad: Float, origin: Vector = zero()): Vector {
        // The point is shifted so origin sits at 0, rotated, then shifted back. For example, (1,0)
        // rotated by π/2 gives about (0,1), with float error.
        return Vector(
            (x - origin.x) * cos(rad) - (y - origin.y) * sin(rad) + origin.x,
            (x - origin.x) * sin(rad) + (y - origin.y) * cos(rad) + origin.y
        )
    }

    fun rotate90() = Vector(-y, x)

    fun rotate180() = negate()

    fun rotate270() = Vector(y, -x)

    fun horizontal() = Vector(x, 0f)

    fun vertical() = Vector(0f, y)

    fun addX(value: Float) = Vector(x + value, y)

    fun addY(value: Float) = Vector(x, y + value)

    /**
     * -0f == 0f, so negative zeros also count as zero.
     */
    val isZero: Boolean get() = x == 0f && y == 0f

    /**
     * Treats the vector as a point, so the translation m.e and m.f is applied: x' = a·x + c·y + e,
     * y' = b·x + d·y + f.
     */
    fun transform(m: Matrix): Vector {
        return Vector(
            x * m.a + y * m.c + m.e,
            x * m.b + y * m.d + m.f
        )
    }

    /**
     * This is a clockwise quarter turn, the same result as rotate270.
     */
    fun perpendicularLine(): Vector {
        return Vector(y, -x)
    }

    fun perpendicularCounterClockwise(): Vector {
        return Vector(-y, x)
    }

    fun round(decimals: Int): Vector {
        return Vector(roundFloat(x, decimals), roundFloat(y, decimals))
    }

    fun sign(): Vector {
        return Vector(Math.signum(x), Math.signum(y))
    }

    fun quadrant(): Quadrant {
        return quadrantFromVector(this)
    }

    /**
     * Flip coordinates around X axis
     */
    fun flipX() = Vector(x, y * -1f)

    /**
     * Flip coordinates around Y axis
     */
    fun flipY() = Vector(x * -1f, y)
}
