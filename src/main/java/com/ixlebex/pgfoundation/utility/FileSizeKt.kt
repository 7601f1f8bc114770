/*
 * Formats doubles to a fixed number of decimals and turns byte counts into upper-case readable
 * sizes.
 */
package com.ixlebex.pgfoundation.utility

import kotlin.math.pow
import kotlin.math.roundToInt

// HACK to mimic Double.toFixed(Int) that is not part of Kotlin
fun Double.toString(numOfDec: Int): String {
    val integerPart = this.toInt()
    val decimals = (this - integerPart) * 10f.pow(numOfDec.toFloat())
    val rounded = decimals.roundToInt()
    // When the rounded decimals reach the next whole number, the integer part is carried: 2.999 to
    // 2 places gives 100, so the result is "3.00".
    val carry = rounded >= 10f.pow(numOfDec.toFloat())
    return "${if (carry) integerPart + 1 else integerPart}.${(if (carry) 0 else rounded).toString().padStart(numOfDec.coerceAtLeast(0), '0')}"
}

fun Long.toReadableFileSize() = FileSize(bytes = this).readableUnit.uppercase()
