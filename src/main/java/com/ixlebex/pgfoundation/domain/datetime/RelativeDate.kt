package com.ixlebex.pgfoundation.domain.datetime

import com.ixlebex.pgfoundation.util_internal.JvmAndAndroidDuplicate
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * A specific date with no time component or time zone.  This date represents the same date globally, which means that January 1st 2021
 * could have a different date and time in two different places in the world, but the underlying date would still be the same.
 */
@JvmAndAndroidDuplicate
data class RelativeDate(val date: LocalDate) {

    /**
     * Accepts only ISO local dates such as 2021-01-01; any other text throws.
     */
    constructor(isoDate: String) : this(LocalDate.parse(isoDate))

    val year: Int = date.year
    val month: Int = date.monthValue
    val day: Int = date.dayOfMonth

    /**
     * Creates a string in YYYY-MM-DD format, its underlying date portion.
     */
    fun databaseString(): String = databaseStringFormatter.format(date)

    /**
     * The given date in UTC milliseconds.
     */
    fun toUtcMillis(): Long = date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

    companion object {
        // A LocalDate carries no offset, so this prints plain YYYY-MM-DD, e.g. 2021-01-01.
        private val databaseStringFormatter = DateTimeFormatter.ISO_DATE

        // Reads the device's default time zone, so near midnight two devices can get different
        // dates.
        fun today() = RelativeDate(LocalDate.now())
    }
}
