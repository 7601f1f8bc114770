/*
 * Models a schedule range filter, which is either All or a Shiftable unit (day, week or month)
 * offset by durationShift units from the current one. Each type supplies its tab title and, for
 * shiftable units, fixed labels for the previous, current and next unit, which are used when the
 * shift is -1, 0 or 1.
 */
package com.ixlebex.android.schedule.timeline.common.filter

import com.ixlebex.android.schedule.R
import java.time.DayOfWeek

sealed class ScheduleRangeFilter(
    open val type: RangeFilterType
) {

    data object All : ScheduleRangeFilter(type = RangeFilterType.All)

    data class Shiftable(
        override val type: RangeFilterType.Shiftable,
        val durationShift: Int = 0,
    ) : ScheduleRangeFilter(type) {

        /**
         * Computed at construction: Month with shift 1 gives Constant of the next-month label,
         * while shift -2 gives Dynamic(Month, -2) for the view to format. Because it is declared
         * in the class body, equals leaves it out, but it depends only on constructor values.
         */
        val description: RangeDescription = when (durationShift) {
            -1 -> RangeDescription.Constant(type.previous)
            0 -> RangeDescription.Constant(type.current)
            1 -> RangeDescription.Constant(type.next)
            else -> RangeDescription.Dynamic(type, durationShift)
        }

        /**
         * Builds a fresh copy on each access; repeated presses from 0 go -1, -2, -3, and from -2
         * on the label switches to Dynamic.
         */
        val previous: Shiftable get() = this.copy(durationShift = durationShift - 1)

        val next: Shiftable get() = this.copy(durationShift = durationShift + 1)
    }

    sealed class RangeDescription {
        data class Constant(
            val description: Int,
        ) : RangeDescription()

        data class Dynamic(
            val type: RangeFilterType.Shiftable,
            val durationShift: Int,
        ) : RangeDescription()
    }

    sealed class RangeFilterType(
        open val title: Int
    ) {
        data object All : RangeFilterType(
            title = R.string.schedule_activity_tab_all
        )

        sealed class Shiftable(
            override val title: Int,
            val previous: Int,
            val current: Int,
            val next: Int,
        ) : RangeFilterType(title) {

            data object Day : Shiftable(
                title = R.string.schedule_activity_tab_day,
                previous = R.string.schedule_activity_tab_day_yesterday,
                current = R.string.schedule_activity_tab_day_today,
                next = R.string.schedule_activity_tab_day_tomorrow,
            )

            /**
             * Being a data class puts firstDayOfWeek into equality, so two Week types with
             * different start days compare unequal.
             */
            data class Week(
                val firstDayOfWeek: DayOfWeek,
            ) : Shiftable(
                title = R.string.schedule_activity_tab_week,
                previous = R.string.schedule_activity_tab_week_last_week,
                current = R.string.schedule_activity_tab_week_this_week,
                next = R.string.schedule_activity_tab_week_next_week,
            )

            data object Month : Shiftable(
                title = R.string.schedule_activity_tab_month,
                previous = R.string.schedule_activity_tab_month_last_month,
                current = R.string.schedule_activity_tab_month_this_month,
                next = R.string.schedule_activity_tab_month_next_month,
            )
        }
    }
}
