package com.ixlebex.android.core.filters

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

/**
 * Uses midnight in the system default zone. toLocalDate uses the same zone, so round trips keep
 * the date.
 */
internal fun LocalDate.toCalendar(): Calendar {
    return Calendar.getInstance().apply {
        time = Date(atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
    }
}

internal fun Calendar.toLocalDate(): LocalDate {
    return Instant.ofEpochMilli(timeInMillis).atZone(ZoneId.systemDefault()).toLocalDate()
}
