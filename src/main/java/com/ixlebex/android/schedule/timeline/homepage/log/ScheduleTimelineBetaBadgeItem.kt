/*
 * Returns a per-tab composable that draws a beta badge only when both the caller's flag and that
 * tab's own showBetaBadge flag are true.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import androidx.compose.runtime.Composable
import com.ixlebex.android.schedule.timeline.common.ScheduleTimelineCommonView

internal fun ScheduleTimelineBetaBadgeItem(
    showBetaBadge: Boolean,
): @Composable (Int) -> Unit = { index ->
    if (showBetaBadge && ScheduleTimelineLogView.TimelineTabType.entries[index].showBetaBadge) {
        ScheduleTimelineCommonView.BetaBadge(true)
    }
}
