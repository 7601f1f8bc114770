@file:JvmName("LocalDateRangeKt")

package com.ixlebex.android.forms.domain

import java.time.LocalDate

/**
 * Checks if this [LocalDate] is within the range of [range].
 */
fun LocalDate.isWithin(range: LocalDateRange): Boolean {
    // Both ends are inclusive, so a date equal to from or to counts. The result is always false
    // when from is after to.
    return (range.from.isBefore(this) || range.from.isEqual(this)) &&
        (range.to.isAfter(this) || range.to.isEqual(this))
}
