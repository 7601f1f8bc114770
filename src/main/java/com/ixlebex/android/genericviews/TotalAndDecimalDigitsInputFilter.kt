package com.ixlebex.android.genericviews

import android.text.Spanned

class TotalAndDecimalDigitsInputFilter(
        private val totalDigits: Int,
        private val digitsAfterDecimal: Int
) : DecimalDigitsInputFilter(totalDigits, digitsAfterDecimal) {

  override fun filter(source: CharSequence,
                      start: Int,
                      end: Int,
                      dest: Spanned,
                      destinationStart: Int,
                      destinationEnd: Int
  ): CharSequence? {
    // if the user is restricted to a total count of digits and they have hit that limit, limit them
    val keptDigits = dest.indices.count {
      (it < destinationStart || it >= destinationEnd) && dest[it].isDigit()
    }
    if (keptDigits == totalDigits) {
      // Only digits outside the range being replaced are counted, so the decimal point
      // and any selected text do not count towards the limit.
      return ""
    }

    return super.filter(source, start, end, dest, destinationStart, destinationEnd)
  }
}
