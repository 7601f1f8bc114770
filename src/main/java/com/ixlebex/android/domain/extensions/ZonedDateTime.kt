/*
 * Formats a nullable date-time as a localized medium-style date.
 */
package com.ixlebex.android.domain.extensions

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * A null receiver yields an empty string rather than throwing.
 */
fun ZonedDateTime?.toDisplayString(): String {
    return this?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)).orEmpty()
}
