/*
 * Checks whether a date-time falls on today's local calendar day.
 */
package com.ixlebex.android.forms.ext

import java.time.LocalDateTime

fun LocalDateTime.isToday(): Boolean {
    val now = LocalDateTime.now()
    return this.year == now.year && this.dayOfYear == now.dayOfYear
}
