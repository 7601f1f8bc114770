package com.ixlebex.android.genericviews

import android.text.InputFilter
import android.text.Spanned
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Filter that keeps the text a decimal number: digits with at most one decimal separator. An
 * edit that would leave anything else is dropped; an empty field is allowed.
 */
class DoubleNumberInputFilter : InputFilter {

    /**
     * The separator is read once, from the default locale at construction.
     */
    private val number = Regex("\\d*(${Regex.escape(DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator.toString())}\\d*)?")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        destStart: Int,
        destEnd: Int
    ): CharSequence? {
        val result = dest.replaceRange(destStart, destEnd, source.subSequence(start, end))
        return if (number.matches(result)) null else ""
    }
}
