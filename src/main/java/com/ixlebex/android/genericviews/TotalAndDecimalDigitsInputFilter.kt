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
    if (dest.length == totalDigits) {
      // This compares the full text length, so the decimal point counts: with totalDigits 5,
      // "12.34" blocks any further input, even a replacement of selected text.
      return ""
    }

    return super.filter(source, start, end, dest, destinationStart, destinationEnd)
  }
}
