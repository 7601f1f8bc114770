package com.ixlebex.alloy.widget.datepicker.utils

import java.util.Calendar
import java.util.TimeZone

/**
 * Dates in the picker are kept as UTC midnight of the calendar day, so a day is the same number
 * whatever the device zone.
 */
internal object UtcDates {
    private const val UTC = "UTC"

    private val timeZone: TimeZone
        get() = TimeZone.getTimeZone(UTC)

    /** An empty (cleared) calendar in UTC. */
    @JvmStatic
    fun getUtcCalendar(): Calendar = getUtcCalendarOf(null)

    /** A UTC calendar at the same instant as [rawCalendar], or a cleared one for null. */
    @JvmStatic
    fun getUtcCalendarOf(rawCalendar: Calendar?): Calendar {
        val utc = Calendar.getInstance(timeZone)
        if (rawCalendar == null) {
            utc.clear()
        } else {
            utc.timeInMillis = rawCalendar.timeInMillis
        }
        return utc
    }

    /** UTC midnight of the day [rawCalendar] shows in its own zone. */
    @JvmStatic
    fun getDayCopy(rawCalendar: Calendar): Calendar {
        val utcCalendar = getUtcCalendar()
        utcCalendar.set(
            rawCalendar.get(Calendar.YEAR),
            rawCalendar.get(Calendar.MONTH),
            rawCalendar.get(Calendar.DAY_OF_MONTH)
        )
        return utcCalendar
    }

    /** Today, as the device zone sees it, at UTC midnight. */
    @JvmStatic
    fun getTodayCalendar(): Calendar = getDayCopy(TimeSource.system().now())

    /** Drops the time of day from a UTC date. */
    @JvmStatic
    fun canonicalYearMonthDay(rawDate: Long): Long {
        val rawCalendar = getUtcCalendar()
        rawCalendar.timeInMillis = rawDate
        return getDayCopy(rawCalendar).timeInMillis
    }
}
