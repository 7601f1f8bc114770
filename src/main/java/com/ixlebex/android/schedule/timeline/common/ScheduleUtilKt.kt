/*
 * Extension helpers that convert between schedule date types, such as RelativeDate and LocalDate,
 * range filters and DateRange, and Calendar settings and workplan week days. They also count
 * elapsed days and look up company colours. The JvmName annotation fixes the Java-facing class
 * name of these top-level functions.
 */
@file:JvmName("ScheduleUtilKt")

package com.ixlebex.android.schedule.timeline.common

import com.ixlebex.android.components.schedule.ScheduleCompanyColors
import com.ixlebex.android.domain.schedule.MappedUsersRolesCompanies
import com.ixlebex.android.filters.LocalDateRange
import com.ixlebex.android.schedule.timeline.common.filter.ScheduleRangeFilter
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.DateRange
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanWeekDay

import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Calendar

/**
 * Returns a new set and leaves the receiver unchanged: {A, B}.toggle(B) gives {A}, and
 * {A}.toggle(B) gives {A, B}.
 */
fun <T> Set<T>.toggle(item: T) = if (contains(item)) minus(item) else plus(item)

/**
 * A null receiver gives null. Division truncates toward zero, so a time 47 hours ago yields 1, and
 * a time in the future yields zero or a negative count.
 */
val AbsoluteDateTime?.daysAgo: Int?
    get() = this?.let { ((AbsoluteDateTime.now().unixMillis() - it.unixMillis()) / ScheduleUtil.DAY).toInt() }

/**
 * Reads the calendar's locale-dependent first-day setting. An Int missing from the table falls
 * back to MONDAY.
 */
val Calendar.toScheduleFirstDayOfTheWeek: ScheduleWorkplanWeekDay
    get() = ScheduleUtil.firstDayOftheWeekMapToWorkplan[firstDayOfWeek] ?: ScheduleWorkplanWeekDay.MONDAY

val ScheduleWorkplanWeekDay.toJavaTimeDayOfWeek: DayOfWeek
    get() = ScheduleUtil.firstDayOftheWeekMapToJavaTime[this] ?: DayOfWeek.MONDAY

/**
 * LocalDate.of throws DateTimeException if the year, month or day is out of range.
 */
val RelativeDate.localDate: LocalDate
    get() = LocalDate.of(year, month, day)

val LocalDate.relativeDate: RelativeDate
    get() = RelativeDate(this)

/**
 * Each call measures from today's date, so the same filter yields different ranges on different
 * days.
 */
fun ScheduleRangeFilter.Shiftable.range(): RelativeDateRange {
    val date = LocalDate.now()
    return date.toDateRange(type, durationShift)
}

val RelativeDateRange.dateRange: DateRange
    get() = DateRange(from, to)

val LocalDateRange.dateRange: DateRange
    get() = DateRange(from.relativeDate, to.relativeDate)

/**
 * All maps to a DateRange built with no arguments, while a Shiftable filter is resolved relative
 * to today through range().
 */
val ScheduleRangeFilter.dateRange: DateRange
    get() = when (this) {
        ScheduleRangeFilter.All -> DateRange()
        is ScheduleRangeFilter.Shiftable -> range().dateRange
    }

/**
 * If companyPosition returns null, the result is null. Otherwise the position is converted to Int
 * and passed to ScheduleCompanyColors to get the colour.
 */
fun MappedUsersRolesCompanies.companyColor(memberGroupId: String?): Int? =
    companyPosition(memberGroupId)?.toInt()?.let {
        ScheduleCompanyColors.comapnyColorForPosition(it)
    }
