/*
 * Renders the body of one pager page: the page index picks a tab type, and that tab shows either
 * its list from the shared timeline state or an empty state. The search flag and clear-search
 * callback go only to the empty state, and each click callback goes only to its own list.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope

private class ScheduleTimelinePageContent(
    private val timelineState: ScheduleTimelineLogMobius.State,
    private val isSearching: Boolean,
    private val onClearSearchClick: () -> Unit,
    private val onPlanClick: (String) -> Unit,
    private val onScheduleClick: (String) -> Unit,
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        index: Int,
    ) {
        // The index is a position in the enum entries, so page order follows declaration order and
        // an index past the last entry throws; any other tab type renders nothing.
        when (ScheduleTimelineLogView.TimelineTabType.entries[index]) {
            ScheduleTimelineLogView.TimelineTabType.PLANS -> {
                if (timelineState.plans.isEmpty()) {
                    ScheduleTimelineLogView.TimelineEmptyState(
                        ScheduleTimelineLogView.TimelineTabType.PLANS,
                        isSearching,
                        onClearSearchClick,
                    )
                } else {
                    ScheduleTimelineLogView.TimelinePlanList(timelineState.plans, onPlanClick)
                }
            }
            ScheduleTimelineLogView.TimelineTabType.SCHEDULES -> {
                if (timelineState.schedules.isEmpty()) {
                    ScheduleTimelineLogView.TimelineEmptyState(
                        ScheduleTimelineLogView.TimelineTabType.SCHEDULES,
                        isSearching,
                        onClearSearchClick,
                    )
                } else {
                    ScheduleTimelineLogView.TimelineScheduleList(timelineState.schedules, onScheduleClick)
                }
            }
            else -> Unit
        }
    }
}
