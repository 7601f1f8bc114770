/*
 * Returns a lazy-list builder that adds one item per schedule log entry, with each row drawn by
 * the timeline schedule list item and given the same click callback.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

@Composable
private fun TimelineScheduleListContent(
    schedules: List<ScheduleTimelineLogMobius.ScheduleLogItem>,
    onScheduleClick: (ScheduleTimelineLogMobius.ScheduleLogItem) -> Unit
): LazyListScope.() -> Unit = {
    items(schedules.size) {
        // Items are looked up by position, so an empty list adds no rows.
        val schedule = schedules[it]
        ScheduleTimelineLogView.TimelineScheduleListItem(schedule = schedule, onScheduleClick = onScheduleClick)
    }
}
