package com.ixlebex.android.components.documents

import java.util.Comparator

/**
 * A comparator which compares Strings in an alphanumeric order. Strings are tokenised into their
 * composite letters and numbers, and then compared one by one, working from left to right of each
 * String. So "10 Third Avenue" comes after "1 Third Avenue" because 1 comes before 10. Likewise,
 * "1aa" comes before "10aa" because 1 comes before 10. Numbers come before letters, so "100" comes
 * before "aa". Non-numeric sequences are compared case-insensitively. This comparator is
 * stateless and so is thread-safe.
 */
class AlphanumericComparator: Comparator<String> {
    /**
     * Every instance is equal under equals(), so all must share one hash code; a constant keeps
     * that contract.
     */
    override fun hashCode(): Int {
        return 0
    }

    /**
     * @param str1 the first string to be compared.
     * *
     * @param str2 the second string to be compared.
     * *
     * @return < 0 if str1 sorts before str2; > 0 if str1 sorts after str2; 0 if they are equal.
     */
    override fun compare(str1: String, str2: String): Int {
        // Cursors into str1 (index 0) and str2 (index 1), in UTF-16 char units. The helpers
        // advance them as they consume tokens, so the loop never steps them itself.
        val pos = intArrayOf(0, 0)

        // An empty string sorts before any non-empty one, and two empty strings are equal.
        if (str1.isEmpty()) {
            return if (!str2.isEmpty()) -1 else 0
        }

        if (str2.isEmpty()) {
            return 1
        }

        // Each pass consumes one numeric or one non-numeric run from each string. The loop stops
        // as soon as either string is used up.
        while (pos[0] < str1.length && pos[1] < str2.length) {
            val cp1 = str1.codePointAt(pos[0])
            val cp2 = str2.codePointAt(pos[1])

            val comparison = if (isDigit(cp1)) {
                if (isDigit(cp2)) {
                    compareNumbers(str1, str2, pos)
                } else {
                    // numbers come before letters
                    -1
                }
            } else if (isDigit(cp2)) {
                // letters come after numbers
                1
            } else {
                compareNonNumeric(str1, str2, pos)
            }

            if (comparison != 0) {
                return comparison
            }
        }

        // If every compared run tied, the shorter string comes first: "a1" (2) vs "a1b" (3) gives
        // -1. Strings differing only in case and equal in length return 0.
        return str1.length.compareTo(str2.length)
    }

    /**
     * Leading zeros are skipped and counted. A longer run of significant digits is always larger,
     * so digits are never parsed into a number and long runs cannot overflow. Equal-length runs
     * are ordered by the first differing digit value. Only the sign of the result matters: "7" vs
     * "8" returns -1 and "3" vs "9" returns -6.
     */
    private fun compareNumbers(first: String, second: String, pos: IntArray): Int {
        var zeros1 = 0
        var zeros2 = 0
        var cp1 = -1
        var cp2 = -1
        var difference = 0

        while (pos[0] < first.length) {
            cp1 = first.codePointAt(pos[0])

            if (!isZero(cp1)) {
                break
            }

            zeros1++
            pos[0] += Character.charCount(cp1)
        }

        while (pos[1] < second.length) {
            cp2 = second.codePointAt(pos[1])

            if (!isZero(cp2)) {
                break
            }

            zeros2++
            pos[1] += Character.charCount(cp2)
        }

        // A run ends at the string's end (cp is -1) or at the first non-digit.
        while (true) {
            val end1 = !(cp1 >= 0 && isDigit(cp1))
            val end2 = !(cp2 >= 0 && isDigit(cp2))

            if (end1 && end2) {
                // With equal value, more leading zeros sorts later: "007" vs "7" returns 2.
                return if (difference == 0) {
                    zeros1 - zeros2 // equal non-zero interpretation, tie-breaker is the number of zeros
                } else {
                    difference
                }
            }

            if (end1) {
                return -1 // first number has fewer digits
            }

            if (end2) {
                return 1 // second number has fewer digits
            }

            // Only the first differing digit counts, and only if both runs turn out equally long.
            // Digits from different scripts with the same value leave difference at 0.
            if (difference == 0 && cp1 != cp2) {
                difference = valueOf(cp1) - valueOf(cp2)
            }

            cp1 = -1
            cp2 = -1

            if (pos[0] < first.length) {
                cp1 = first.codePointAt(pos[0])
                if (isDigit(cp1)) {
                    pos[0] += Character.charCount(cp1)
                } else {
                    cp1 = -1
                }
            }

            if (pos[1] < second.length) {
                cp2 = second.codePointAt(pos[1])
                if (isDigit(cp2)) {
                    pos[1] += Character.charCount(cp2)
                } else {
                    cp2 = -1
                }
            }
        }
    }

    /**
     * Called only when both current code points are non-digits. Each side consumes that code point
     * plus everything up to the next digit or the end.
     */
    private fun compareNonNumeric(first: String, second: String, pos: IntArray): Int {
        val start1 = pos[0]
        val cp1 = first.codePointAt(start1)
        pos[0] += Character.charCount(cp1)

        while (pos[0] < first.length) {
            val c = first.codePointAt(pos[0])
            if (isDigit(c)) {
                break
            }
            pos[0] += Character.charCount(c)
        }

        val start2 = pos[1]
        val cp2 = second.codePointAt(start2)
        pos[1] += Character.charCount(cp2)

        while (pos[1] < second.length) {
            val c = second.codePointAt(pos[1])
            if (isDigit(c)) {
                break
            }
            pos[1] += Character.charCount(c)
        }

        // Case-insensitive, so "Abc" and "abc" tie here and fall through to the later checks.
        return String.CASE_INSENSITIVE_ORDER.compare(first.substring(start1, pos[0]),
            second.substring(start2, pos[1]))
    }

    /**
     * Indicates whether some other object is "equal to" this comparator.
     * This implementation returns `true` only if the argument is an
     * [AlphanumericComparator].
     *
     *
     * @param other the reference object with which to compare.
     * *
     * @return `true` only if the specified object is also a comparator of the same type.
     */
    override fun equals(other: Any?): Boolean {
        // The class must match exactly, so a subclass instance is never equal to this one.
        return when {
            this === other -> true
            other == null -> false
            AlphanumericComparator::class.java != other.javaClass -> false
            else -> true
        }
    }

    override fun toString(): String {
        return "alphanumeric"
    }

    /**
     * Only these five digit ranges count as digits. Any other code point, including digits from
     * other scripts, sorts as a letter.
     */
    private fun isDigit(ch: Int): Boolean {
        return ch in 0x30..0x39 || // Arabic
               ch in 0x0660..0x0669 || // Arabic-Indic
               ch in 0x06F0..0x06F9 || // Extended Arabic-Indic
               ch in 0x0966..0x096F || // Devanagari
               ch in 0xFF10..0xFF19    // Full-width
    }

    private fun isZero(ch: Int): Boolean {
        return ch == 0x30       // Arabic
               || ch == 0x0660  // Arabic-Indic
               || ch == 0x06F0  // Extended Arabic-Indic
               || ch == 0x0966  // Devanagari
               || ch == 0xFF10  // Full-width
    }

    /**
     * Expects a code point that already passed isDigit. The upper bounds are checked in ascending
     * order, so each branch subtracts its own block's zero.
     */
    private fun valueOf(digit: Int): Int {
        return when {
            digit <= 0x39 -> digit - 0x30  // Arabic
            digit <= 0x0669 -> digit - 0x0660  // Arabic-Indic
            digit <= 0x06F9 -> digit - 0x06F0  // Extended Arabic-Indic
            digit <= 0x096F -> digit - 0x0966  // Devanagari
            digit <= 0xFF19 -> digit - 0xFF10  // Full-width
            else -> digit
        }
    }
}
