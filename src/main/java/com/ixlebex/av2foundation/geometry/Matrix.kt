/*
 * Represents a 2D affine transform as six floats in column form [[a c e], [b d f]], built by the
 * companion factories and combined with times. Multiplying matrices composes their transforms.
 * Equality and hashing compare all six values, and the inverse is computed on first access and
 * then cached. Lists in a-to-f order are the exchange format: toList and fromList mirror each
 * other, and MatrixSerializer reads and writes through them.
 */
package com.ixlebex.av2foundation.geometry

import kotlin.math.cos
import kotlin.math.sin
import kotlinx.serialization.Serializable

/**
 * 2D affine matrix stored as a 2x3 matrix (a, b, c, d, e, f).
 * The omitted last row is treated as (0, 0, 1); e and f hold the translation.
 */
@Serializable(with = MatrixSerializer::class)
data class Matrix(val a: Float, val b: Float, val c: Float, val d: Float, val e: Float, val f: Float) {
    companion object {
        fun identity(): Matrix {
            return Matrix(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)
        }

        fun translate(x: Float, y: Float): Matrix {
            return Matrix(1.0f, 0.0f, 0.0f, 1.0f, x, y)
        }

        fun translate(v: Vector): Matrix {
            return translate(v.x, v.y)
        }

        fun scale(x: Float, y: Float): Matrix {
            return Matrix(x, 0.0f, 0.0f, y, 0.0f, 0.0f)
        }

        fun scale(s: Float): Matrix {
            return scale(s, s)
        }

        fun rotate(radians: Float): Matrix {
            val sin = sin(radians)
            val cos = cos(radians)
            return Matrix(cos, sin, -sin, cos, 0.0f, 0.0f)
        }

        fun fromList(values: List<Float>): Matrix {
            if (values.count() != 6) {
                throw Exception("A Matrix requires exactly 6 values")
            }
            return Matrix(values[0], values[1], values[2], values[3], values[4], values[5])
        }

        fun toList(matrix: Matrix): List<Float> = listOf(matrix.a, matrix.b, matrix.c, matrix.d, matrix.e, matrix.f)
    }

    val horizontalValue: Float
        get() = e

    val verticalValue: Float
        get() = f

    fun clone(): Matrix {
        return Matrix(a, b, c, d, e, f)
    }

    fun toList(): List<Float> {
        return toList(this)
    }

    fun toArray(): Array<Float> {
        return this.toList().toTypedArray()
    }

    /**
     * Computes this * m in column form: the linear part is this linear part times m's, and the
     * translation is this applied to (m.e, m.f) plus (e, f). For example, translate(1, 0) *
     * scale(2) gives (2, 0, 0, 2, 1, 0), so the scaling applies before the shift.
     */
    operator fun times(m: Matrix): Matrix {
        return Matrix(
            a = m.a * a + m.b * c + 0.0f * horizontalValue,
            b = m.a * b + m.b * d + 0.0f * verticalValue,
            c = m.c * a + m.d * c + 0.0f * horizontalValue,
            d = m.c * b + m.d * d + 0.0f * verticalValue,
            e = a * m.e + c * m.f + horizontalValue * 1.0f,
            f = m.e * b + m.f * d + 1.0f * verticalValue
        )
    }

    operator fun times(v: Vector): Vector {
        return v.transform(this)
    }

    fun round(decimals: Int = 5): Matrix {
        return Matrix(
            roundFloat(a, decimals), roundFloat(b, decimals), roundFloat(c, decimals),
            roundFloat(d, decimals), roundFloat(e, decimals), roundFloat(f, decimals)
        )
    }

    /**
     * Adding 0.0f turns -0.0f into 0.0f, so matrices that equals treats as the same, differing
     * only in the sign of a zero, also hash the same.
     */
    override fun hashCode(): Int {
        return listOf(a, b, c, d, e, f).map { it + 0.0f }.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return (other as? Matrix)?.let {
            a == it.a && b == it.b && c == it.c &&
            d == it.d && e == it.e && f == it.f
        } ?: false
    }

    // Null when the matrix is singular
    val inverted by lazy {
        // The zero terms drop out, leaving det = a*d - b*c. For scale(2), det is 4 and the inverse
        // is (0.5, 0, 0, 0.5, 0, 0). The result is null only when det is exactly zero.
        val det = a * (1.0f * d - 0.0f * f) +
            b * (-1.0f * c + 0.0f * e) +
            0.0f * (c * f - d * e)
        if (Math.abs(det) == 0.0f) {
            null
        } else {
            val invdet = 1.0f / det
            Matrix(
                invdet * (1.0f * d - 0.0f * f),
                invdet * (-1.0f * b + 0.0f * f),
                invdet * (-1.0f * c + 0.0f * e),
                invdet * (1.0f * a - 0.0f * horizontalValue),
                invdet * (c * verticalValue - d * horizontalValue),
                invdet * (-a * verticalValue + b * horizontalValue)
            )
        }
    }

    fun stripTranslation(): Matrix {
        return Matrix(a, b, c, d, 0.0f, 0.0f)
    }

    /**
     * Uses the lengths of (a, c) and (b, d) as the two factors, so scale(2, 3) yields itself and
     * any rotate(...) yields identity up to float error.
     */
    fun onlyScale(): Matrix {
        val xScale = Math.sqrt((a * a + c * c).toDouble()).toFloat()
        val yScale = Math.sqrt((b * b + d * d).toDouble()).toFloat()
        return scale(xScale, yScale)
    }

    fun scale(value: Float): Float {
        return Vector(value, 0.0f).transform(onlyScale()).x
    }
}
