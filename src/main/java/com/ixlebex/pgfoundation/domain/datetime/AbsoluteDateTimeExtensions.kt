/*
 * Derives display categories from how long ago an AbsoluteDateTime was, relative to now. Times in
 * the future are Regular. Times under a minute ago, or under an hour ago with a minute count, get
 * their own categories. Anything older is judged by its UTC calendar date: Today, Yesterday, or
 * Regular. A separate helper counts whole 24-hour periods elapsed.
 */
package com.ixlebex.pgfoundation.domain.datetime

import java.time.LocalDate

/**
 * 3,600,000 ms.
 */
const val HOUR_IN_MILLIS = (60 * 1000 * 60)
const val MINUTE_IN_MILLIS = (60 * 1000)

private const val ABSOLUTE_DATE_SPLIT_CHAR = "T"

val AbsoluteDateTime.absoluteDateTimeFormat: AbsoluteDateTimeFormat
    get() {
        val today = AbsoluteDateTime.now()

        // The text before "T" in the UTC database string is the date, so "today" and "yesterday"
        // follow UTC days, not the device's time zone.
        val currentRelativeDate = RelativeDate(today.databaseString().split(ABSOLUTE_DATE_SPLIT_CHAR)[0])
        val absoluteDateRelativeDate = RelativeDate(this.databaseString().split(ABSOLUTE_DATE_SPLIT_CHAR)[0])

        val currentLocalDate = LocalDate.parse(currentRelativeDate.databaseString())
        val absoluteDateRelativeDateLocalDate = LocalDate.parse(absoluteDateRelativeDate.databaseString())

        return when {
            // in the future
            today.unixMillis() < this.unixMillis() -> AbsoluteDateTimeFormat.Regular()

            // in the past
            else -> {
                // This branch is only reached when now is at or after this time, so the difference
                // is never negative. For example, 90,000 ms gives LessThanHour(1) and 59,999 ms
                // gives LessThanMinute.
                val timeSinceUpdateInMillis = today.unixMillis() - this.unixMillis()
                when {
                    (0 <= timeSinceUpdateInMillis) && (timeSinceUpdateInMillis < MINUTE_IN_MILLIS) -> AbsoluteDateTimeFormat.LessThanMinute
                    (MINUTE_IN_MILLIS <= timeSinceUpdateInMillis) && (timeSinceUpdateInMillis < HOUR_IN_MILLIS) -> AbsoluteDateTimeFormat.LessThanHour(
                        (timeSinceUpdateInMillis / 1000 / 60).toInt()
                    )
                    else -> {
                        // more than an hour ago: compare calendar dates
                        val comparisonPeriod = absoluteDateRelativeDateLocalDate.until(currentLocalDate)

                        // Any whole month or year between the two dates means older than
                        // yesterday, so the day count below only has to cover part of a month.
                        if (comparisonPeriod.years != 0 || comparisonPeriod.months != 0)
                            return AbsoluteDateTimeFormat.Regular()

                        val comparisonDays = absoluteDateRelativeDateLocalDate.until(currentLocalDate).days


                        // Two hours ago but across a UTC midnight gives 1, so Yesterday. Three
                        // hours ago on the same UTC date gives 0, so Today.
                        when (comparisonDays) {
                            0 -> AbsoluteDateTimeFormat.Today()
                            1 -> AbsoluteDateTimeFormat.Yesterday()
                            else -> AbsoluteDateTimeFormat.Regular()
                        }
                    }
                }
            }
        }
    }

/**
 * Integer division truncates, so 47 hours ago gives 1 and a time in the future gives 0 or a
 * negative number.
 */
fun AbsoluteDateTime.amountOfDaysThatPassed(): Int {
    val today = AbsoluteDateTime.now()
    val dayInMs = 86400000
    val difference = (today.unixMillis() - this.unixMillis()) / dayInMs
    return difference.toInt()
}
