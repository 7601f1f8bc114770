/*
 * Holds the day-length constant and the two lookup tables used by the schedule date extensions.
 * One table turns Calendar week-day numbers into ScheduleWorkplanWeekDay values, and the other
 * turns those into java.time DayOfWeek values.
 */
package com.ixlebex.android.schedule.timeline.common

import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanWeekDay

import java.time.DayOfWeek
import java.util.Calendar

object ScheduleUtil {
    // Milliseconds in one day
    const val DAY = 24 * 60 * 60 * 1000

    /**
     * Keys are Calendar's Int day constants, so a lookup with any other Int returns null.
     */
    val firstDayOftheWeekMapToWorkplan = mapOf(
        Calendar.MONDAY to ScheduleWorkplanWeekDay.MONDAY,
        Calendar.TUESDAY to ScheduleWorkplanWeekDay.TUESDAY,
        Calendar.WEDNESDAY to ScheduleWorkplanWeekDay.WEDNESDAY,
        Calendar.THURSDAY to ScheduleWorkplanWeekDay.THURSDAY,
        Calendar.FRIDAY to ScheduleWorkplanWeekDay.FRIDAY,
        Calendar.SATURDAY to ScheduleWorkplanWeekDay.SATURDAY,
        Calendar.SUNDAY to ScheduleWorkplanWeekDay.SUNDAY
    )

    val firstDayOftheWeekMapToJavaTime = mapOf(
        ScheduleWorkplanWeekDay.MONDAY to DayOfWeek.MONDAY,
        ScheduleWorkplanWeekDay.TUESDAY to DayOfWeek.TUESDAY,
        ScheduleWorkplanWeekDay.WEDNESDAY to DayOfWeek.WEDNESDAY,
        ScheduleWorkplanWeekDay.THURSDAY to DayOfWeek.THURSDAY,
        ScheduleWorkplanWeekDay.FRIDAY to DayOfWeek.FRIDAY,
        ScheduleWorkplanWeekDay.SATURDAY to DayOfWeek.SATURDAY,
        ScheduleWorkplanWeekDay.SUNDAY to DayOfWeek.SUNDAY
    )

}
