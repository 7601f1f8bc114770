package com.ixlebex.android.genericviews

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Filter to limit digits before and after decimal point.
 */
open class DecimalDigitsInputFilter(
    private val digitsBeforeDecimal: Int,
    private val digitsAfterDecimal: Int
) : InputFilter {

    /**
     * The separator is read once, from the default locale at construction.
     */
    private val decimalSeparator: Char = DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        destStart: Int,
        destEnd: Int
    ): CharSequence? {
        // The replaced range is removed first, so typing over a selection is judged on what stays.
        val dest: Spanned = SpannableStringBuilder(dest).delete(destStart, destEnd)
        // This is -1 until a separator is present in the current text.
        val indexOfDecimalPoint: Int = dest.indexOf(decimalSeparator)

        // Keep adding digits before decimal if we have less than allowed
        if (destStart <= indexOfDecimalPoint && source.length + indexOfDecimalPoint <= digitsBeforeDecimal) {
            return null
        }

        // If no decimal point in dest
        if (indexOfDecimalPoint == -1) {
            // Allow the user to enter the decimal point
            if (source.isNotEmpty() && source[0] == decimalSeparator) {
                return null
            }

            // Keep adding digits if we have less than allowed
            if (dest.length + source.length <= digitsBeforeDecimal) {
                return null
            }
        }

        // Keep adding digits after decimal if we have less than allowed
        if (destStart > indexOfDecimalPoint && dest.length - 1 - indexOfDecimalPoint + source.length <= digitsAfterDecimal) {
            return null
        }

        // We don't want any more digits, return empty string
        return ""
    }
}
