package com.ixlebex.android.genericviews

import android.text.InputFilter
import android.text.Spanned

/**
 * Filter that keeps the text a whole number: an edit that would leave anything but digits is
 * dropped; an empty field is allowed.
 */
class IntegerNumberInputFilter : InputFilter {

    private val number = Regex("\\d*")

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
