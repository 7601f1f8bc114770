/*
 * Keeps one observable snapshot of a schedule's activity filter and sort choices in a relay that
 * starts with an empty default, so a current value can always be read. The nested immutable types
 * describe the filter: a date range window, assignee names, activity code selections and milestone
 * or critical flags. Toggling and range stepping return new copies instead of mutating. The
 * holder's update methods read the current snapshot, replace one part and push the result, so
 * subscribers see each change, while initForSchedule resets everything only when the schedule id
 * changes.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.filter

import android.content.res.Resources

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.core.extensions.DateTimeExtensions
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.schedule.util.ScheduleExtensions
import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivitySortModel

/**
 * Holds the filter and sort data for a schedule, and emits it as it changes
 */
class ScheduleActivityFilterDataHolder(
) {
    /**
     * Created with a default value, so the relay always holds a snapshot and the !! reads below
     * cannot fail; new subscribers get the latest snapshot first.
     */
    val filter: BehaviorRelay<ScheduleActivityFilterData> = BehaviorRelay.createDefault(ScheduleActivityFilterData())

    data class ScheduleActivityFilterData(
        val scheduleUid: ScheduleUid? = null,
        val filter: ScheduleActivityFilter = ScheduleActivityFilter(),
        val sort: ScheduleActivitySortModel = ScheduleActivitySortModel()
    )

    /**
     * Reads the latest snapshot once, without subscribing to later changes.
     */
    fun filterData(): ScheduleActivityFilterData = filter.value!!

    /**
     * KeyValue passes its key up as the name, and as a data class its equality covers uid, key and
     * value, so two codes with the same key and value but different uids count as separate set
     * entries.
     */
    sealed class ActivityCodeFilter(
        open val name: String,
        open val value: String
    ) {
        data class Legacy(
            override val name: String,
            override val value: String
        ) : ActivityCodeFilter(name, value)

        data class KeyValue(
            val uid: ScheduleActivityCodeUid,
            val key: String,
            override val value: String
        ) : ActivityCodeFilter(key, value)
    }

    data class ScheduleActivityFilter(
        val filterRange: RangeFilter = RangeFilter(),
        val assignees: List<String> = listOf(),
        val activityCodes: Set<ActivityCodeFilter> = setOf(),
        val isMilestone: Boolean = false,
        val isCritical: Boolean = false,
    ) {
        /**
         * Computed once per instance; filterRange is not part of it, so choosing a Day, Week or
         * Month range alone leaves isFiltering false.
         */
        val isFiltering = isMilestone || isCritical || assignees.isNotEmpty() || activityCodes.isNotEmpty()

        /**
         * Removes the name if present, otherwise appends it: toggling "A" on ["A","B"] gives
         * ["B"], and toggling "C" then gives ["B","C"]; remove drops only the first match if
         * duplicates exist.
         */
        fun toggleAssignee(assigneeName: String): ScheduleActivityFilter {
            val mutableAssignees = assignees.toMutableList()
             if (mutableAssignees.contains(assigneeName)) {
                 mutableAssignees.remove(assigneeName)
             } else {
                 mutableAssignees.add(assigneeName)
             }
            return copy(assignees = mutableAssignees)
        }

        /**
         * toMutableSet keeps insertion order, so newly toggled codes are added at the end of the
         * set.
         */
        fun toggleActivityCode(activityCode: ActivityCodeFilter): ScheduleActivityFilter {
            val mutableActivityCodes = activityCodes.toMutableSet()
            if (mutableActivityCodes.contains(activityCode)) {
                mutableActivityCodes.remove(activityCode)
            } else {
                mutableActivityCodes.add(activityCode)
            }
            return copy(activityCodes = mutableActivityCodes)
        }
    }

    enum class RangeFilterType {
        All,
        Day,
        Week,
        Month
    }

    // A range type, and how many ranges it is shifted from the current one
    data class RangeFilter(
        val type: RangeFilterType = RangeFilterType.All,
        val durationShift: Int = 0,
    ) {
        /**
         * Shifts of -1, 0 and 1 map to fixed strings; any other shift formats the start of the
         * range returned by toDateRange(), and the !! throws if that returns null.
         */
        fun title(resources: Resources): String {
            return with(ScheduleExtensions) {
                with(DateTimeExtensions) {
                    when (type) {
                        RangeFilterType.All -> resources.getString(R.string.schedule_activity_tab_all)
                        RangeFilterType.Day ->
                            when (durationShift) {
                                -1 -> resources.getString(R.string.schedule_activity_tab_day_yesterday)
                                0 -> resources.getString(R.string.schedule_activity_tab_day_today)
                                1 -> resources.getString(R.string.schedule_activity_tab_day_tomorrow)
                                // it makes sense to do the work here,
                                // there is no static format strings for this case
                                else -> toDateRange()!!.from.toDateOnly()
                            }
                        RangeFilterType.Week ->
                            when (durationShift) {
                                -1 -> resources.getString(R.string.schedule_activity_tab_week_last_week)
                                0 -> resources.getString(R.string.schedule_activity_tab_week_this_week)
                                1 -> resources.getString(R.string.schedule_activity_tab_week_next_week)
                                else -> {
                                    // For a week shifted by, say, 3, the start date of that week
                                    // is filled into the format string.
                                    resources.getString(
                                        R.string.schedule_activity_tab_week_week_of_date,
                                        toDateRange()!!.from.toDateOnly(),
                                    )
                                }
                            }
                        RangeFilterType.Month ->
                            when (durationShift) {
                                -1 -> resources.getString(R.string.schedule_activity_tab_month_last_month)
                                0 -> resources.getString(R.string.schedule_activity_tab_month_this_month)
                                1 -> resources.getString(R.string.schedule_activity_tab_month_next_month)
                                // it makes sense to do the work here,
                                // there is no static format strings for this case
                                else -> toDateRange()!!.from.toMonthYearOnly()
                            }
                    }
                }
            }
        }

        /**
         * The shift is unbounded in both directions; with type Week, next() from 0 gives 1, which
         * titles as next week.
         */
        fun next(): RangeFilter {
            return copy(durationShift = durationShift + 1)
        }

        fun previous(): RangeFilter {
            return copy(durationShift = durationShift - 1)
        }
    }

    /**
     * Keeps the current schedule id and sort, replacing only the filter part.
     */
    fun updateFilter(newFilter: ScheduleActivityFilter) {
        val currentValue = filter.value!!
        filter.accept(currentValue.copy(filter = newFilter))
    }

    fun updateSort(newSort: ScheduleActivitySortModel) {
        val currentValue = filter.value!!
        filter.accept(currentValue.copy(sort = newSort))
    }

    /**
     * The stored id starts as null, so the first call always emits; a different id resets filter
     * and sort to defaults, while the same id emits nothing and keeps current choices.
     */
    fun initForSchedule(scheduleUid: ScheduleUid) {
        val currentValue = filter.value!!
        if (scheduleUid != currentValue.scheduleUid) {
            filter.accept(ScheduleActivityFilterData(scheduleUid))
        }
    }
}
