package com.ixlebex.android.domain.helpers

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter of the calibration inch and metric fields: an edit is kept only when the field
 * still reads as a decimal number, digits with at most one '.' or ',' separator (the calibration
 * parsers turn ',' into '.'). A rejected edit inserts nothing.
 */
class CalibrationFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        return if (DECIMAL_NUMBER.matches(result)) null else ""
    }

    private companion object {
        val DECIMAL_NUMBER = Regex("\\d*([.,]\\d*)?")
    }
}
