/*
 * Converts local dates and date-times to epoch milliseconds, read as UTC.
 */
package com.ixlebex.android.domain.extensions

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * For example, 1970-01-02 gives 86400000.
 */
fun LocalDate.toUtcMillis() =
    this.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

fun LocalDateTime.toUtcMillis() =
    this.toInstant(ZoneOffset.UTC).toEpochMilli()
