/*
 * Formats nullable dates in the locale's medium style, and the two functions differ only on null.
 */
package com.ixlebex.android.domain.extensions

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

fun LocalDate?.toDisplayString() : String {
    // A null date gives an empty string.
    return this?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))?: ""
}

fun LocalDate?.toDisplayStringOrNull() : String? {
    return this?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
}
