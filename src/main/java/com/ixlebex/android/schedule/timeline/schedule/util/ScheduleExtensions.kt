/*
 * Extension helpers for the schedule screens: one turns a range filter's type and shift into a
 * date range, and the All filter yields no range at all. The other fills a text view with a
 * string, or with a fallback string when the value is missing.
 */
package com.ixlebex.android.schedule.timeline.schedule.util

import android.widget.TextView
import com.ixlebex.android.components.schedule.model.DateRange
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterDataHolder
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterDataHolder.RangeFilterType

object ScheduleExtensions {
    fun ScheduleActivityFilterDataHolder.RangeFilter.toDateRange(): DateRange? {
        return when (type) {
            RangeFilterType.Day -> DateRange.of(DateRange.Type.Day, durationShift)
            // Only the week range passes a first day, fixed to Monday; the Day and Month ranges
            // pass only the type and shift.
            RangeFilterType.Week -> DateRange.of(DateRange.Type.Week, durationShift, DateRange.FirstDayOfTheWeek.Monday)
            RangeFilterType.Month -> DateRange.of(DateRange.Type.Month, durationShift)
            // A null result means no date bound, so callers must treat null as "show everything"
            // rather than as a failure.
            RangeFilterType.All -> null
        }
    }

    fun TextView.setTextOrUnspecified(str: String?) {
        // The view is enabled only when a real string is given, so the fallback text is always
        // shown disabled.
        isEnabled = str != null
        text = str ?: resources.getString(R.string.schedule_activity_unspecified)
    }
}
