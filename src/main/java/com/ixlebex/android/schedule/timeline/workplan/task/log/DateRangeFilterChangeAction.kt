package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.runtime.MutableState
import com.ixlebex.android.schedule.timeline.common.filter.ScheduleRangeFilter
import com.ixlebex.android.schedule.timeline.common.filter.ScheduleRangeFilterPages
import java.time.DayOfWeek

/**
 * When the date range filter is changed this action is triggered. If the new range and the
 * old range are different, the range filter state is updated and the new range is sent to
 * the task log mobius.
 */
private class DateRangeFilterChangeAction(
    private val firstDayOfTheWeek: DayOfWeek,
    private val rangeFilterState: MutableState<ScheduleRangeFilterPages>,
    private val taskLogMobius: ScheduleWorkplanTaskLogMobius,
) : ((ScheduleRangeFilter) -> Unit) {

    override fun invoke(newRange: ScheduleRangeFilter) {
        // Pages are built with firstDayOfTheWeek as well as the range, so week boundaries follow
        // that setting.
        val newRangePages = ScheduleRangeFilterPages(newRange, firstDayOfTheWeek)
        // Comparing pages means picking an equal range again skips both the state write and the
        // mobius action.
        if (rangeFilterState.value != newRangePages) {
            rangeFilterState.value = newRangePages
            taskLogMobius.action(ScheduleWorkplanTaskLogMobius.Action.DateRangeFilter(newRange))
        }
    }

}
