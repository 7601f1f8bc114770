package com.ixlebex.av2foundation.measurements

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.min

/**
 * A class representing the ratio of two non-negative integers.
 * Serialized as the string "num/den".
 */
@Serializable(Rational.Companion::class)
data class Rational(val num: Int, val den: Int) {

    /**
     * Encoded as one string like "3/4" rather than as a structure with two fields, so the wire
     * form is the same text that toString produces.
     */
    companion object : KSerializer<Rational> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Rational", PrimitiveKind.STRING)

        /**
         * We cannot represent infinity as a Rational because [num] and [den] are Int.
         * Rational(Int.MAX_VALUE, 1) is the largest finite value that CAN be
         * represented as a Rational.
         */
        val MAX_VALUE = Rational(Int.MAX_VALUE, 1)
        /**
         * Smallest positive value a Rational can hold, because den cannot exceed Int.MAX_VALUE.
         */
        val EPSILON = Rational(1, Int.MAX_VALUE)

        /**
         * Construct a Rational from two Ints, provided as a single String with a slightly
         * unusual format:
         * "$num/$den"
         * For instance,
         * "3/4" -> (0.75 as a Rational)
         * This is NOT intended to be used as a function for general string parsing; it is
         * the counterpart of [serialize].
         */
        fun fromRational(fraction: String): Rational {
            if ('/' !in fraction) {
                throw IllegalArgumentException("No '/' character found in rational number '$fraction'.")
            }
            // Only the first '/' splits the string, so "3/4/5" leaves "4/5" as the denominator
            // text and toInt throws NumberFormatException.
            val numString = fraction.substringBefore('/')
            val denString = fraction.substringAfter('/')
            if (numString.isEmpty() || denString.isEmpty()) {
                throw IllegalArgumentException("Must contain values for both numerator and denominator. Found num = $numString and den = $denString")
            }

            // toInt rejects spaces and signs other than a leading '-', and a negative numerator is
            // then rejected by init.
            return Rational(numString.toInt(), denString.toInt())
        }

        fun fromRationalOrNull(fraction: String): Rational? {
            return try {
                fromRational(fraction)
            } catch (e: Exception) {
                null
            }
        }

        fun parseFromInt(input: String): Rational {
            // Leading whitespace is dropped here and trailing spaces are allowed by the regex, so
            // " 12 " parses to 12/1.
            val lstripped = input.trimStart()
            if (lstripped.startsWith("-")) {
                throw IllegalCharacterException("'$input' negative rational numbers are not supported")
            }
            val match = Regex("^(\\d+)(?: *)$", RegexOption.IGNORE_CASE).find(lstripped)
            val integer = when (match?.groupValues?.size) {
                // The pattern has exactly one group, so a match always yields two group values;
                // digits that overflow Int make from throw NumberIsTooLargeException.
                2 -> from(match!!.groupValues[1])
                else -> null
            }
            if (integer != null) {
                return integer
            }
            throw IllegalCharacterException("'$input' is not a valid decimal number")
        }

        fun parseFromIntOrNull(input: String): Rational? {
            return try {
                parseFromInt(input)
            } catch (e: Exception) {
                null
            }
        }

        fun parseFromDecimal(input: String): Rational {
            return from(input)
        }

        fun parseFromDecimalOrNull(input: String): Rational? {
            return try {
                parseFromDecimal(input)
            } catch (e: Exception) {
                null
            }
        }

        fun parseFromMixedNumber(input: String): Rational? {
            if (input.isEmpty()) {
                // Empty input gives null, but whitespace-only input reaches the final throw.
                return null
            }
            val lstripped = input.trimStart()
            if (lstripped.startsWith("-")) {
                throw IllegalCharacterException("'$input' negative rational numbers are not supported")
            }

            // Turns the "3-1/2" form written by toMixedNumber back into "3 1/2", so that output
            // parses again.
            val replaced = lstripped.replace("-", " ")
            // handles "2 1/2"
            val mixed1 = Regex("^(\\d+) +(\\d+)(?: *)\\/(?: *)(\\d+)(?: *)(?:)? *$", RegexOption.IGNORE_CASE).find(replaced)?.groupValues?.run {
                when (size) {
                    2 -> from(get(1))
                    // handles 1 1/2, trailing whitespace OK
                    4 -> {
                        val whole = from(get(1))

                        val numerator: Int
                        val denominator: Int

                        try {
                            numerator = get(2).toInt()
                            denominator = get(3).toInt()
                        } catch (nfe: NumberFormatException) {
                            throw NumberIsTooLargeException("$input is too large")
                        }
                        // A zero denominator throws in init.
                        val fraction = Rational(numerator, denominator)
                        // For example, "2 1/2" gives 2/1 + 1/2 = 5/2.
                        whole + fraction
                    }
                    else -> null
                }
            }
            // handles "1/2"
            val mixed2 = Regex("^(\\d+)(?: *)\\/(?: *)(\\d+)(?: *)(?:)? *$", RegexOption.IGNORE_CASE).find(replaced)?.groupValues?.run {
                when (size) {
                    3 -> Rational(get(1).toInt(), get(2).toInt())
                    else -> null
                }
            }
            // handles "5"
            val mixed3 = Regex("^(\\d+)(?: *)$", RegexOption.IGNORE_CASE).find(replaced)?.groupValues?.run {
                when (size) {
                    2 -> from(get(1).replace(" ", ""))
                    else -> null
                }
            }
            // The three patterns cannot match the same text, so at most one of these is non-null.
            val answers = listOfNotNull(mixed1, mixed2, mixed3)
            if (answers.isEmpty()) {
                throw IllegalCharacterException("'$input' is not a valid decimal number")
            }
            return answers.first()
        }

        fun parseFromMixedNumberOrNull(input: String): Rational? {
            return try {
                parseFromMixedNumber(input)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Converts any finite number to a Rational.
         * The algorithm returns a rational approximation of [x] whose denominator is at most [maxDenominator].
         * A [maxDenominator] of 10000 is used by default, but can be configured to minimize
         * or remove loss of precision at the cost of large rational numbers.
         */
        fun from(x: Float, maxDenominator: Int = 10_000): Rational {
            return from(x.toDouble(), maxDenominator)
        }

        /**
         * Converts any finite number to a Rational.
         * The algorithm returns a rational approximation of [x] whose denominator is at most [maxDenominator].
         * A [maxDenominator] of 10000 is used by default, but can be configured to minimize
         * or remove loss of precision at the cost of large rational numbers.
         */
        fun from(x: Double, maxDenominator: Int = 10_000): Rational {
            if (x.isInfinite() || x.isNaN()) {
                throw NumberIsTooLargeException("x must be finite")
            }

            // fast track for 0
            if (x == 0.0 || x == -0.0) {
                return Rational(0, 1)
            }

            if (x < 0) {
                val rationalPos = from(x * -1.0, maxDenominator)
                return Rational(rationalPos.num * -1, rationalPos.den)
            }

            if (x >= 1) {
                val wholePart = floor(x).toLong()
                // The whole part must fit in an Int, because the whole-part scaling below
                // multiplies it by the remainder's denominator.
                if (wholePart >= Int.MAX_VALUE) {
                    throw NumberIsTooLargeException("$x is too large to represent as a Rational")
                }
                // For example, 2.5 gives a remainder of 1/2, so the result is (2 * 2 + 1) / 2 =
                // 5/2.
                val remainder = from(x % 1, maxDenominator)
                return fromLongWithLossOfPrecision(
                    (wholePart * remainder.den) + remainder.num,
                    remainder.den.toLong()
                )
            }

            // handle all other fractions (0 < x < 1) by searching between the lower
            // bound m00/m10 and the upper bound m01/m11 using mediants
            val mintolerance = 1 / (maxDenominator * 10_000.0)
            var m00 = 0
            var m10 = 1
            var m01 = 1
            var m11 = 1

            // Each step replaces one bound with the mediant (m00 + m01) / (m10 + m11), so both
            // bounds keep enclosing x while their denominators only grow.
            while (m10 <= maxDenominator && m11 <= maxDenominator) {
                val n1 = m00 + m01
                val n2 = m10 + m11
                val interm = n1.toDouble() / n2.toDouble()
                if (abs(x - interm) <= mintolerance) {
                    return when {
                        // If the close mediant is over the denominator limit, the bound with the
                        // larger denominator is returned instead.
                        n2 <= maxDenominator -> Rational(n1, n2)
                        m11 > m10 -> Rational(m01, m11)
                        else -> Rational(m00, m10)
                    }
                } else if (x > interm) {
                    m00 = n1
                    m10 = n2
                } else {
                    m01 = n1
                    m11 = n2
                }
            }

            // The search stopped because one bound passed the limit, so the other bound is the
            // last one still within it.
            return if (m10 > maxDenominator) Rational(m01, m11) else Rational(m00, m10)
        }

        /**
         * Try to build a Rational from a decimal [String], using either '.' or ','
         * as the decimal separator.
         */
        fun from(x: String): Rational {
            // use a regex for better input validation (scientific notation, etc...)
            val matches = Regex("^(\\d+(\\.|,)?\\d*)(?:)? *$", RegexOption.IGNORE_CASE).find(x.trim())
            if (matches != null) {
                var valueWithoutDecimal = matches.groupValues[1]

                // pick which decimal character we'll be using
                val decimalChar = if (valueWithoutDecimal.contains(".") && valueWithoutDecimal.contains(",")) {
                    // throw exception because can't tell what decimal separator we are using
                    throw IllegalArgumentException("string containing both . and , are not allowed")
                } else if (valueWithoutDecimal.contains('.')) {

                    // Trailing zeros are trimmed only after a separator, so "100" keeps its zeros
                    // while "1.50" becomes "1.5".
                    valueWithoutDecimal = valueWithoutDecimal.trimEnd('0')
                    "."
                } else if (valueWithoutDecimal.contains(',')) {
                    valueWithoutDecimal = valueWithoutDecimal.trimEnd('0')
                    ","
                } else {
                    "."
                }

                // Input with no separator picks '.', which is not present, so it takes the integer
                // path below.
                val indexOfDecimal = valueWithoutDecimal.indexOf(decimalChar)

                // edge case of entire number being integer
                if (indexOfDecimal == -1) {
                    return try {
                        Rational(valueWithoutDecimal.toInt(), 1)
                    } catch (e: NumberFormatException) {
                        throw NumberIsTooLargeException("${valueWithoutDecimal} is too large to represent as an integer")
                    }
                }
                valueWithoutDecimal = valueWithoutDecimal.replace(decimalChar, "")
                val numerator = valueWithoutDecimal.toIntOrNull()
                return if (numerator == null || valueWithoutDecimal.length - indexOfDecimal > 18) {
                    from(x.trim().replace(',', '.').toDouble())
                } else {
                    // For "1.25", the index is 1 and "125" has length 3, so this is 3; the loop
                    // then runs twice, giving 125/100, which reduces to 5/4.
                    val digitsAfterDecimal = (valueWithoutDecimal.length + 1 - indexOfDecimal)
                    var denominator = 1L
                    for (i in 1 until digitsAfterDecimal) {
                        denominator *= 10
                    }
                    fromLongWithLossOfPrecision(numerator.toLong(), denominator)
                }

            }
            throw IllegalCharacterException("'$x' is not a valid decimal number")
        }

        /**
         * This helper function can be used to minimize loss of precision
         * during conversions from Float and Double to Rational.
         * Note: There is no way a Rational can losslessly represent all finite
         * values that can be represented by Float or Double. The best we can do
         * is to use a good algorithm for finding a Rational approximation.
         */
        internal fun fromLongWithLossOfPrecision(numLong: Long, denLong: Long): Rational {
            if (numLong < 0 || denLong < 0) {
                throw IllegalCharacterException("negative rationals not supported")
            }
            if (denLong == 0L) {
                throw IllegalCharacterException("0 not allowed in denominator")
            }
            // This guarantees that the integer part of the quotient fits in an Int, so every exit
            // below yields a valid Rational.
            if ((numLong.toDouble() / denLong) > Int.MAX_VALUE) {
                throw NumberIsTooLargeException("$numLong/$denLong exceeds Rational.MAX_VALUE")
            }

            // first we simplify by reducing
            val divisor = gcd(numLong, denLong)
            var simplifiedNum = (numLong / divisor)
            var simplifiedDen = (denLong / divisor)

            if (simplifiedNum <= Int.MAX_VALUE && simplifiedDen <= Int.MAX_VALUE) {
                return Rational(simplifiedNum.toInt(), simplifiedDen.toInt())
            }

            // if still cannot be represented as Int, then find the best fit that is < 10
            while (simplifiedNum > Int.MAX_VALUE || simplifiedDen > Int.MAX_VALUE) {

                // go smallest to largest... 2 to 9
                for (i in 2..9) {
                    val richNum = (simplifiedNum / i)
                    val richDen = (simplifiedDen / i)
                    if (richNum <= Int.MAX_VALUE && richDen <= Int.MAX_VALUE) {
                        return Rational(richNum.toInt(), richDen.toInt())
                    }
                }

                // dividing by a single digit was not enough. try to divide by 10 to see if that
                // will help us get small enough
                if (simplifiedNum > 10 && simplifiedDen > 10) {
                    simplifiedNum /= 10
                    simplifiedDen /= 10
                    continue
                }

                // at this point we don't care about accuracy so we choose the smaller fraction
                // (whichever is smaller between den and num) and reduce that to either 1/MAX_VALUE
                // or MAX_VALUE/1 depending on which is smaller
                return when {
                    simplifiedNum < simplifiedDen -> {
                        Rational(1, min(simplifiedDen / simplifiedNum, Integer.MAX_VALUE.toLong()).toInt())
                    }
                    else -> {
                        Rational(min(Integer.MAX_VALUE.toLong(), simplifiedNum / simplifiedDen).toInt(), 1)
                    }
                }
            }

            return Rational(simplifiedNum.toInt(), simplifiedDen.toInt())
        }

        /**
         * Recursive Euclidean algorithm for calculating GCD.
         */
        private tailrec fun gcd(a: Int, b: Int): Int {
            // gcd(0, d) is d, so reducing 0/d gives 0/1.
            if (b == 0) return a
            return gcd(b, a % b)
        }

        private tailrec fun gcd(a: Long, b: Long): Long {
            if (b == 0L) return a
            return gcd(b, a % b)
        }

        /**
         * Construct a reduced Rational directly from two Longs.
         * FYI, always throws if either Long won't fit inside an Int,
         * therefore will never lose precision.
         */
        private fun fromLongThrowing(num: Long, den: Long): Rational {
            val divisor = gcd(num, den)
            // Each operand fits in an Int, so the Long products built by the operators cannot
            // overflow before this reduction; a reduced result that is still too large throws
            // rather than being truncated.
            return Rational(toIntThrowing(num / divisor), toIntThrowing(den / divisor))
        }

        private fun toIntThrowing(l: Long): Int {
            if (l !in Int.MIN_VALUE..Int.MAX_VALUE) {
                throw NumberIsTooLargeException("$l exceeds the range of Int")
            }
            return l.toInt()
        }

        override fun serialize(encoder: Encoder, value: Rational) {
            encoder.encodeString(value.toString())
        }

        override fun deserialize(decoder: Decoder): Rational {
            return fromRational(decoder.decodeString())
        }
    }

    /**
     * Validate that num and den aren't negative, that den isn't 0.
     */
    init {
        if (num < 0 || den < 0) {
            throw IllegalCharacterException("negative rational numbers are not supported")
        }
        if (den == 0) {
            throw IllegalCharacterException("denominator cannot be zero")
        }
    }

    override fun toString(): String {
        return "$num/$den"
    }

    fun toSimplifiedString(): String {
        if (den == 1) {
            return "$num"
        }
        return toString()
    }

    fun toMixedNumber(): String {
        val (whole, numeratorOnly) = toMixedParts()
        if (numeratorOnly.num == 0) {
            return whole.toSimplifiedString()
        }

        if (whole.num == 0) {
            return numeratorOnly.toSimplifiedString()
        }

        // Uses a hyphen, as in "3-1/2", which parseFromMixedNumber accepts.
        return "${whole.toSimplifiedString()}-${numeratorOnly.toSimplifiedString()}"
    }

    fun toMixedParts(): Pair<Rational, Rational> {
        val reduced = reduce()
        if (reduced.den == 1) {
            return Pair(reduced, Rational(0, 1))
        }
        if (reduced.num >= reduced.den) {
            // Both parts are non-negative, so this is plain integer division; for example, 7/2
            // gives 3 and 1/2.
            val whole = reduced.num.floorDiv(reduced.den)
            val numerator = reduced.num.rem(reduced.den)
            return Pair(Rational(whole, 1), Rational(numerator, reduced.den).reduce())
        } else {
            return Pair(Rational(0, 1), reduced)
        }
    }

    /**
     * Convert a Rational to a [Float].
     * This operation CAN lose precision.
     */
    fun toFloat(): Float {
        return num.toFloat() / den
    }

    /**
     * Convert a Rational to a [Double].
     */
    fun toDouble(): Double {
        return num.toDouble() / den
    }

    /**
     * Convert a Rational to an [Int].
     * This operation CAN lose precision! It's just a convenience function.
     */
    fun toInt(): Int {
        // Goes through Float, so integers above 2^24 can shift; for example, 16777217/1 gives
        // 16777216.
        return toFloat().toInt()
    }

    /**
     * Add two Rational numbers together.
     * Returns a reduced Rational.
     */
    operator fun plus(other: Rational): Rational {
        return fromLongThrowing((num.toLong() * other.den.toLong()) + (other.num.toLong() * den.toLong()), (den.toLong() * other.den.toLong()))
    }

    operator fun times(other: Int): Rational {
        return fromLongThrowing((num.toLong() * other), den.toLong())
    }

    /**
     * Multiply two Rational numbers together.
     * Returns a reduced Rational.
     */
    operator fun times(other: Rational): Rational {
        return fromLongThrowing((num.toLong() * other.num.toLong()), (den.toLong() * other.den.toLong()))
    }

    /**
     * Divide two Rational numbers.
     * Returns a reduced Rational.
     */
    operator fun div(other: Rational): Rational {
        // A zero divisor makes the denominator 0, so this always throws.
        return fromLongThrowing((num.toLong() * other.den.toLong()), (den.toLong() * other.num.toLong()))
    }

    /**
     * Reduce a Rational by dividing numerator and denominator by
     * Greatest Common Divisor.
     * Example:
     *     Rational(50, 100) gives Rational(1, 2)
     *     Rational(33333, MAX_VALUE) gives Rational(33333, MAX_VALUE) (no change)
     */
    fun reduce(): Rational {
        val gcd = gcd(num, den)
        // For example, gcd(50, 100) is 50, which gives 1/2.
        return Rational(num / gcd, den / gcd)
    }
}
