/*
 * Turns filter and time-frame choices on the Schedule tab's activity list into analytics events
 * tagged with the current schedule. Callers must set currentScheduleUid first, then call filter or
 * filterRange once per choice. The nested FilterBy type says which attribute was filtered.
 */
package com.ixlebex.android.schedule.timeline.schedule.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.ScheduleActivitiesFilterAttribute
import com.evrinex.analyticslib.ScheduleActivitiesTimeFrame
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterDataHolder
import javax.inject.Inject

/**
 * Logs analytic events related to filtering activities on the Schedule tab
 */
class ScheduleActivityFilterAnalytics @Inject constructor(
    private val analytics: ProjectScopedAnalyticsDatasource
) : DefaultLifecycleObserver {

    /**
     * Must be set before filter or filterRange runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentScheduleUid: String

    /**
     * The when maps each FilterBy case to one attribute. For example, ActivityCode("Phase") logs
     * ACTIVITY_CODE_NAME with activityCodeName "Phase", while IsCritical logs CRITICAL with a null
     * name.
     */
    fun filter(filterBy: FilterBy) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ScheduleGanttFilter(
                scheduleId = currentScheduleUid,
                attribute = when (filterBy) {
                    is FilterBy.ActivityCode    -> ScheduleActivitiesFilterAttribute.ACTIVITY_CODE_NAME
                    FilterBy.IsCritical         -> ScheduleActivitiesFilterAttribute.CRITICAL
                    FilterBy.IsMilestone        -> ScheduleActivitiesFilterAttribute.MILESTONE
                },
                activityCodeName = (filterBy as? FilterBy.ActivityCode)?.name
            )
        )
    }

    /**
     * Each range type maps to the time frame of the same name. The when is an expression, so
     * adding a range type will not compile until a branch is added here.
     */
    fun filterRange(rangeType: ScheduleActivityFilterDataHolder.RangeFilterType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ScheduleGanttTimeframe(
                scheduleId = currentScheduleUid,
                timeFrame = when (rangeType) {
                    ScheduleActivityFilterDataHolder.RangeFilterType.All     -> ScheduleActivitiesTimeFrame.ALL
                    ScheduleActivityFilterDataHolder.RangeFilterType.Day     -> ScheduleActivitiesTimeFrame.DAY
                    ScheduleActivityFilterDataHolder.RangeFilterType.Week    -> ScheduleActivitiesTimeFrame.WEEK
                    ScheduleActivityFilterDataHolder.RangeFilterType.Month   -> ScheduleActivitiesTimeFrame.MONTH
                }
            )
        )
    }

    /**
     * Sealed, so the when in filter must cover every subclass, and a new case forces a new
     * mapping.
     */
    sealed class FilterBy {
        data class ActivityCode(val name: String) : FilterBy()
        object IsMilestone : FilterBy()
        object IsCritical : FilterBy()
    }
}
