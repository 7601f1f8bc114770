/*
 * Holds a fraction with an optional whole part, which toString leaves out.
 */
package com.evrinex.hfdm

data class Fraction(val numerator: Int, val denominator: Int, val whole: Int = 0) {
    operator fun plus(other: Fraction) = Fraction(
        other.numerator + numerator,
        denominator + other.denominator)

    override fun toString() = "$numerator/$denominator"
}
