package com.ixlebex.android.components.schedule.model

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

import java.util.Calendar
import java.util.TimeZone

/**
 * A range of time between two date times.
 * ex. 2023-05-28:00:00:00_to_2023-05-28:23:59:59 when daily.
 */
data class DateRange(
    val from: AbsoluteDateTime,
    val to: AbsoluteDateTime,
) {

    sealed class FirstDayOfTheWeek {

        abstract class Day(val dayNumber: Int) : FirstDayOfTheWeek()
        object Sunday : Day(Calendar.SUNDAY)
        object Monday : Day(Calendar.MONDAY)
        object Saturday : Day(Calendar.SATURDAY)
        object Default : FirstDayOfTheWeek()

    }


    enum class Type {
        Day,
        Week,
        Month,
    }

    companion object {

        /**
         * Time windows are calculating, first, using today as an anchoring date.
         * If the difference is a week, then today becomes, the start of the week at first day of week rules.
         * This will always be in UTC.
         */
        fun of(
            type: Type,
            windowShift: Int,
            firstDayOfTheWeek: FirstDayOfTheWeek = FirstDayOfTheWeek.Default,
        ): DateRange {
            val startCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

            // Start at today's midnight in UTC, whatever the device time zone.
            startCalendar.apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // This must be set before DAY_OF_WEEK is applied below; with Default the week
                // starts on the default locale's first day.
                if (firstDayOfTheWeek is FirstDayOfTheWeek.Day) {
                    firstDayOfWeek = firstDayOfTheWeek.dayNumber
                }
            }

            when (type) {
                Type.Week -> startCalendar.set(Calendar.DAY_OF_WEEK, startCalendar.firstDayOfWeek)
                Type.Month -> startCalendar.set(Calendar.DAY_OF_MONTH, 1)
                else -> Unit
            }

            when (type) {
                Type.Week -> startCalendar.add(Calendar.DAY_OF_MONTH, windowShift * 7)
                // Day is already 1, so adding months never clamps the way Jan 31 plus one month
                // gives Feb 28.
                Type.Month -> startCalendar.add(Calendar.MONTH, windowShift)
                Type.Day -> startCalendar.add(Calendar.DAY_OF_MONTH, windowShift)
            }

            val fromDate = AbsoluteDateTime(startCalendar.timeInMillis)

            when (type) {
                Type.Week -> startCalendar.add(Calendar.DAY_OF_MONTH, 7)
                Type.Month -> startCalendar.add(Calendar.MONTH, 1)
                Type.Day -> startCalendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            // The end is one millisecond before the next window starts, so ranges are inclusive
            // and never overlap; a Day window ends at 23:59:59.999.
            val toDate = AbsoluteDateTime(startCalendar.timeInMillis - 1)
            return DateRange(fromDate, toDate)
        }

    }

}
