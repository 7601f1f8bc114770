/*
 * Lists the allowed measurement step sizes as rationals. They fall into decimal steps (tenth to
 * thousandth) and fractional steps (half to sixteenth), with ONE in both groups. The other
 * properties test group membership and build display text from the rational.
 */
package com.ixlebex.av2foundation.measurements.calibration

import com.ixlebex.av2foundation.measurements.Rational

enum class Precision(val rational: Rational) {

    ONE(Rational(1, 1)),
    TENTH(Rational(1, 10)),
    HUNDREDTH(Rational(1, 100)),
    THOUSANDTH(Rational(1, 1000)),

    ONE_HALF(Rational(1, 2)),
    ONE_FOURTH(Rational(1, 4)),
    ONE_EIGHTH(Rational(1, 8)),
    ONE_SIXTEENTH(Rational(1, 16));

    val rationalValue
        get() = rational

    val rationalText: String
        get() = rational.toString()

    val isFraction: Boolean
        get() = this in fractionalPrecision()

    val isDecimal: Boolean
        get() = this in decimalPrecision()

    val displayText: String
        get() = when {
            // Only ONE has equal num and den, so it shows "1" rather than "1.0" from the decimal
            // branch.
            rational.num == rational.den -> "1"
            // Decimal steps print their Float quotient, e.g. TENTH gives 1f/10 = 0.1, shown as
            // "0.1". Fractions like ONE_EIGHTH fall through to "1/8".
            decimalPrecision().contains(this) -> "${rational.num.toFloat() / rational.den}"
            else -> "${rational.num}/${rational.den}"
        }

    companion object {
        /**
         * Because ONE appears in both lists, both isFraction and isDecimal are true for it.
         */
        fun fractionalPrecision() = listOf(ONE, ONE_HALF, ONE_FOURTH, ONE_EIGHTH, ONE_SIXTEENTH)
        fun decimalPrecision() = listOf(ONE, TENTH, HUNDREDTH, THOUSANDTH)
    }
}
