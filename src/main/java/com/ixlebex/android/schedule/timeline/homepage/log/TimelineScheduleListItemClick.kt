/*
 * Binds one schedule log item to the click callback, giving a handler that forwards that item.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import androidx.compose.runtime.Composable

@Composable
private fun TimelineScheduleListItemClick(
    schedule: ScheduleTimelineLogMobius.ScheduleLogItem,
    onScheduleClick: (ScheduleTimelineLogMobius.ScheduleLogItem) -> Unit,
): () -> Unit = { onScheduleClick(schedule) }
