package com.ixlebex.android.domain.extensions

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Takes a Long value and converts it to a utc DateTime String.
 * Returns a null value if the start value is null.
 * @receiver Long? UTC milliseconds from the epoch (1970-01-01T00:00Z) time line.
 * @return String? DateTime formatted String.
 */
fun Long?.toInstantString(): String? {
    return if (this == null) null
    else DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(this))
}

fun Long.utcMillisToLocalDate(): LocalDate {
    val instant = Instant.ofEpochMilli(this)
    return instant.toLocalDateWithUtcOffset()
}

/**
 * Unlike utcMillisToLocalDate, this uses the device zone, not UTC.
 */
fun Long.utcMillisToLocalDateTime(): LocalDateTime {
    val instant = Instant.ofEpochMilli(this)
    return instant.toLocalDateTime()
}

fun Long.isToday(): Boolean {
    return this.isWithinNextDays(0)
}

/**
 * Overdue means before today's UTC midnight, so an earlier time today is not overdue.
 */
fun Long.isOverdue(): Boolean {
    val startTodayMillis = System.currentTimeMillis().utcMillisToLocalDate().atStartOfDay().toUtcMillis()
    return this < startTodayMillis
}

/**
 * Checks if the event (this) occurs within the period designated by days.
 * @receiver Long In UTC
 * @param nDays Long period of days
 * @return Boolean true if event occurs within period in days, false otherwise
 */
fun Long.isWithinNextDays(nDays: Long): Boolean {
    val startToday = System.currentTimeMillis().utcMillisToLocalDate().atStartOfDay()
    val startTodayMillis = startToday.toUtcMillis()
    // nDays + 1 makes the window today plus nDays more. For example, nDays=0 covers only today and
    // nDays=1 covers today and tomorrow. Both bounds are UTC midnights and the end is exclusive.
    val startDueDateMillis = startToday.plusDays(nDays + 1L).toUtcMillis()
    return ((this >= startTodayMillis) && (this < startDueDateMillis))
}

fun Long.isLessThanAWeekOld(): Boolean {
    // 604,800,000 fits in Int, so this product does not overflow. Future times also count.
    val weekInMillis = 1000 * 60 * 60 * 24 * 7
    return (System.currentTimeMillis() - weekInMillis) <= this
}

/**
 * Takes a long and pads in front with zeros.
 * E.g. -
 * 2 = "02"
 * 7 = "07"
 * 11 = "11"
 * @param digits Minimum total number of digits of the result.
 */
fun Long.padZeros(digits: Int = 2): String {
    // The width includes the sign, so -2 with digits=2 gives "-2".
    return String.format("%0${digits}d", this)
}
