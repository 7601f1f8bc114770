/*
 * Converts Instants to local dates, date-times or display strings, either in UTC or in a given
 * zone.
 */
package com.ixlebex.android.domain.extensions

import com.ixlebex.android.domain.helpers.LocalDateUtils

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

fun Instant.toLocalDateWithUtcOffset() : LocalDate {
    // Uses UTC, not the device zone, so 23:30Z on the 1st stays the 1st in any zone.
    return this.atOffset(ZoneOffset.UTC).toLocalDate()
}

fun Instant.toDisplayString(
    zoneId: ZoneId = ZoneId.systemDefault(),
): String {
    // The zone defaults to the device's, but a caller may pass another.
    return ZonedDateTime.ofInstant(this, zoneId)
        .format(LocalDateUtils.defaultDateFormatter310())
}

/**
 * Returns the [Instant] as a [LocalDateTime] in the device's default time zone.
 */
fun Instant.toLocalDateTime(): LocalDateTime {
  return ZonedDateTime.ofInstant(this, ZoneId.systemDefault()).toLocalDateTime()
}
