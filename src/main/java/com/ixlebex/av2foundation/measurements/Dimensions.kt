package com.ixlebex.av2foundation.measurements

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A set of two dimensions on the same axis; probably measuring the width and length of a single object.
 */
@Serializable
data class Dimensions<T : Length>(val width: T, val height: T) {
    /** The ratio of the first dimension relative to the second.  A length which is 2x as wide as it is long has a ratio of 2.0 */
    @Transient
    val aspectRatio = (width.value.toDouble() / height.value.toDouble()).toFloat()

    /** The inverse ratio of the second dimension relative to the first.  A length which is 2x as wide as it is long has a ratio of 0.5 */
    @Transient
    val inverseAspectRatio = (height.value.toDouble() / width.value.toDouble()).toFloat()

    /**
     * Every Float and Double factory goes through Rational.from and then its Rational overload, so
     * the stored Length is built the same way whatever numeric type the caller passes.
     */
    companion object {
        fun inches(width: Int, height: Int) =
            Dimensions(Length.Inches(width), Length.Inches(height))
        fun inches(width: Float, height: Float) =
            inches(Rational.from(width), Rational.from(height))
        fun inches(width: Double, height: Double) =
            inches(Rational.from(width), Rational.from(height))
        fun inches(width: Rational, height: Rational) =
            Dimensions(Length.Inches(width), Length.Inches(height))

        // Mirrors the inches factories one for one. Only the Length subtype differs, so a change
        // to one set belongs in both.
        fun centimeters(width: Int, height: Int) =
            Dimensions(Length.Centimeters(width), Length.Centimeters(height))
        fun centimeters(width: Float, height: Float) =
            centimeters(Rational.from(width), Rational.from(height))
        fun centimeters(width: Double, height: Double) =
            centimeters(Rational.from(width), Rational.from(height))
        fun centimeters(width: Rational, height: Rational) =
            Dimensions(Length.Centimeters(width), Length.Centimeters(height))
    }

}
