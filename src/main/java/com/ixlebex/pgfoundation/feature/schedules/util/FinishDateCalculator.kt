package com.ixlebex.pgfoundation.feature.schedules.util

import com.ixlebex.pgfoundation.domain.datetime.DateRange
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanWeekDay
import com.ixlebex.pgfoundation.util_internal.JvmAndAndroidDuplicate
import java.time.DayOfWeek
import java.time.LocalDate

@JvmAndAndroidDuplicate
internal object FinishDateCalculator {
    fun environmentToVerifyTestsRunCorrectly() = "Android"

    private val weekDaysMap = mapOf(
        ScheduleWorkplanWeekDay.MONDAY to DayOfWeek.MONDAY,
        ScheduleWorkplanWeekDay.TUESDAY to DayOfWeek.TUESDAY,
        ScheduleWorkplanWeekDay.WEDNESDAY to DayOfWeek.WEDNESDAY,
        ScheduleWorkplanWeekDay.THURSDAY to DayOfWeek.THURSDAY,
        ScheduleWorkplanWeekDay.FRIDAY to DayOfWeek.FRIDAY,
        ScheduleWorkplanWeekDay.SATURDAY to DayOfWeek.SATURDAY,
        ScheduleWorkplanWeekDay.SUNDAY to DayOfWeek.SUNDAY
    )

    /**
     * Duration counts working days with the start day as day one, so the result is the day the
     * last unit is used. Example: Mon–Fri workweek, no non-working dates, start Monday, duration 3
     * gives Wednesday; start Saturday, duration 1 gives Monday.
     */
    fun <Key: Any> calculateFinishDate(
        workDays: Set<ScheduleWorkplanWeekDay>,
        nonWorkingDates: List<DateRange>,
        requestList: List<FinishDateCalculationRequest<Key>>
    ): Map<Key, RelativeDate?> {
        val workweekDaysOfWeek = workDays.map { weekDaysMap[it] }.toSet()
        // Ranges include both ends; entries without a from date are dropped.
        val validNonWorkdays = nonWorkingDates
            .mapNotNull { nonWorkday ->
                val from = nonWorkday.from
                val to = nonWorkday.to
                if (from != null && to != null) from.localDate..to.localDate
                else null
            }.toSet()
        // Open-ended entries count as single days unless already covered by a range
        val oneDayNonWorkDays = nonWorkingDates
            .filter { it.from != null && it.to == null }
            .mapNotNull { it.from?.localDate }
            .filter { day -> validNonWorkdays.none { nonWorkday -> day in nonWorkday } }
            .toSet()

        return requestList.fold(mutableMapOf<Key, RelativeDate?>()) { map, request ->
            val startDate = request.startDate
            val duration = request.duration
            // An empty workweek would never use up any duration and the loop would run forever, so
            // it yields null like missing or negative input.
            if (startDate == null || duration == null || duration < 0 || workDays.isEmpty()) {
                map[request.key] = null
            } else if (duration == 0L) {
                map[request.key] = startDate
            } else {
                var date: LocalDate = startDate.localDate
                var remainingDuration = duration

                while (remainingDuration > 0) {
                    if (date.dayOfWeek in workweekDaysOfWeek && (date !in oneDayNonWorkDays) && validNonWorkdays.none { nonWorkday -> date in nonWorkday })
                        remainingDuration--

                    if (remainingDuration > 0) date = date.plusDays(1)
                }

                map[request.key] = date.relativeDate
            }
            map
        }
    }
}

val RelativeDate.localDate
    get() = LocalDate.of(year, month, day)

val LocalDate.relativeDate
    get() = RelativeDate(this)
