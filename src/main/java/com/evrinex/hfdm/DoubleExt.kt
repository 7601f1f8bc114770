/*
 * Rounds doubles into fractions and fixed decimals. toFraction searches for a fraction within a
 * tolerance scaled by the value's magnitude. toFractionalInches snaps the value to a given
 * denominator and then halves that denominator while the numerator stays even. toString and
 * precision round to a number of decimal places, the first returning text and the second a Double.
 */
package com.evrinex.hfdm

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sign

//****************************************
// Math helpers
//****************************************

// Fraction getter
fun Double.toFraction(accuracy: Double = 0.0078125): Fraction {
    when {
        // accuracy must lie strictly between 0 and 1; any other value, 0 and 1 included, throws
        // IllegalArgumentException.
        accuracy <= 0.0 || accuracy >= 1.0 ->
            throw IllegalArgumentException(
                "accuracy Must be > 0 and < 1."
            )
        else -> {
            // sign is -1, 0 or 1. The work below runs on the magnitude, and the sign is put back
            // on the numerator at each return. Zero keeps the absolute tolerance, because scaling
            // by 0 would leave no tolerance at all; 0.0 therefore passes the first test below and
            // returns 0/1.
            val sign = sign.toInt()
            // Accuracy is relative to the magnitude of the value
            val accuracy2 = if (sign == 0) accuracy else accuracy * abs(this)
            // The whole part is truncated toward zero on the magnitude, so decimalValue is the
            // remainder in [0, 1).
            val wholeValue = abs(this).toInt()
            val decimalValue = abs(this).minus(wholeValue)

            when {
                // With the default accuracy, 100.3 gets a tolerance of 0.78125, so its 0.3
                // remainder falls below it and the result is 100/1; larger values accept coarser
                // fractions.
                decimalValue < accuracy2 -> return Fraction(sign * wholeValue, 1)
                // A remainder within tolerance of 1 rounds up. 2.999 has a tolerance of about
                // 0.0234, so it returns 3/1, and -2.999 returns -3/1.
                1 - accuracy2 < decimalValue -> return Fraction(sign * (wholeValue + 1), 1)
                else -> {
                    var lower = Fraction(0, 1)
                    var upper = Fraction(1, 1)
                    // Each pass replaces one bound with midPoint, keeping decimalValue between
                    // lower and upper, until midPoint lies within accuracy2 of it. The loop exits
                    // only through the return below.
                    while (true) {
                        val midPoint = lower.plus(upper)
                        when {
                            (decimalValue + accuracy2) * midPoint.denominator < midPoint.numerator -> upper = midPoint
                            midPoint.numerator < (decimalValue - accuracy2) * midPoint.denominator -> lower = midPoint
                            else -> {
                                // The result is an improper fraction over midPoint's denominator;
                                // for example, whole 2 with midPoint 1/2 gives 5/2.
                                val fraction = (wholeValue * midPoint.denominator + midPoint.numerator)
                                return Fraction(sign * fraction, midPoint.denominator)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns closest Fraction to the value, based off of the accuracy of the operation
 */
fun Double.toFractionalInches(accuracyDenominator: Int = 128): Fraction {
    // Scales the value to units of 1/accuracyDenominator and rounds, with ties going up, so 0.375
    // at 128 becomes 48. accuracyDenominator must be positive, and a NaN value makes roundToInt
    // throw.
    val multipliedTheta = (accuracyDenominator * this).roundToInt()

    // mod and floorDiv keep the numerator in [0, accuracyDenominator) even for negative values:
    // -0.25 at 128 gives -32, so whole is -1 and the fraction is 96/128.
    var simpleFraction = Fraction(
        numerator = multipliedTheta.mod(accuracyDenominator),
        denominator = accuracyDenominator,
        whole = Math.floorDiv(multipliedTheta, accuracyDenominator)
    )

    // Reduce to a smaller denominator while the numerator is even
    if (accuracyDenominator != 1) {
        // mod(2) != 1 means the numerator is even, zero included, so the call runs again from the
        // original value at half the denominator. 48/128 steps to 24/64, 12/32 and 6/16, then 3/8,
        // which is odd and kept. A whole number drops all the way to denominator 1. Halving uses
        // integer division, so a denominator such as 6 steps to 3 and then 1, rounding again at
        // each step.
        if (simpleFraction.numerator.mod(2) != 1) {
            simpleFraction = toFractionalInches(accuracyDenominator / 2)
        }
    }

    return simpleFraction
}

/**
 * For example, 3.14159 with precision 2 gives "3.14", 3.05 gives "3.05" and precision 0 gives no
 * decimals.
 */
fun Double.toString(precision: Int): String =
    BigDecimal.valueOf(this).setScale(precision, RoundingMode.HALF_UP).toPlainString()

/**
 * Rounds to p decimal places and keeps the result a Double. 2.5 with p 0 gives 3.0 but -2.5 gives
 * -2.0, because roundToLong sends ties toward positive infinity. A negative p rounds to tens or
 * hundreds, so 1234.0 with p -2 gives 1200.0. A NaN value makes roundToLong throw, and results
 * beyond the Long range are clamped.
 */
fun Double.precision(p: Int): Double {
    val multiplier = 10.0.pow(p)
    return (this * multiplier).roundToLong() / multiplier
}
