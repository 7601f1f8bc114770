/*
 * Converts a date into an inclusive range of relative dates covering one day, week or month,
 * shifted by a signed count of those units; week ranges begin on a chosen weekday found by
 * toFirstDayOfTheWeek.
 */
package com.ixlebex.android.schedule.timeline.common

import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import java.time.LocalDate
import com.ixlebex.android.schedule.timeline.common.filter.ScheduleRangeFilter
import java.time.DayOfWeek

data class RelativeDateRange(val from: RelativeDate, val to: RelativeDate) {
    constructor(from: LocalDate, to: LocalDate) : this(RelativeDate(from), RelativeDate(to))
}

/**
 * Turns a [LocalDate] into a [RelativeDateRange].
 * @param [type] - the [ScheduleRangeFilter.RangeFilterType.Shiftable]
 * @param [durationShift] - number of days, weeks or months (depending on [type]) to shift from this date
 * @return - [RelativeDateRange]
 */
fun <S : ScheduleRangeFilter.RangeFilterType.Shiftable> LocalDate.toDateRange(
    type: S,
    durationShift: Int,
): RelativeDateRange {
    return when (type) {
        is ScheduleRangeFilter.RangeFilterType.Shiftable.Day -> {
            val day = this.plusDays(durationShift.toLong())
            RelativeDateRange(day, day)
        }
        is ScheduleRangeFilter.RangeFilterType.Shiftable.Week -> {
            // Snaps back to the week start before shifting, so ranges cover whole weeks; six more
            // days give seven inclusive days.
            val calendarStart = this.toFirstDayOfTheWeek(type.firstDayOfWeek)
                .plusWeeks(durationShift.toLong())
            val calendarEnd = calendarStart.plusDays(6)

            RelativeDateRange(calendarStart, calendarEnd)
        }
        is ScheduleRangeFilter.RangeFilterType.Shiftable.Month -> {
            val curMonth = this.plusMonths(durationShift.toLong())
            // plusMonths clamps the day, e.g. January 31 shifted by 1 lands on February's last
            // day, so the range covers all of February.
            RelativeDateRange(curMonth.withDayOfMonth(1), curMonth.withDayOfMonth(curMonth.lengthOfMonth()))
        }
        else -> {
            error("Unknown RangeFilterType")
        }
    }
}

fun LocalDate.toFirstDayOfTheWeek(firsDayOfWeek: DayOfWeek): LocalDate {
    // Counts days back to the wanted weekday: Wednesday (3) with Monday (1) gives (3+7-1)%7 = 2,
    // returning Monday; with Sunday (7) it gives 3.
    return this.minusDays((this.dayOfWeek.value + 7 - firsDayOfWeek.value) % 7L)
}
