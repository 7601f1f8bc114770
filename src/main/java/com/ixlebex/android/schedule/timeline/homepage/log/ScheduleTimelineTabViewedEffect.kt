/*
 * Reports the tab type at the pager's current page to the tab-viewed callback whenever the effect
 * runs, mapping the page index through the enum's declaration order.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class ScheduleTimelineTabViewedEffect(
    private val onTabViewed: (ScheduleTimelineLogView.TimelineTabType) -> Unit,
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onTabViewed(ScheduleTimelineLogView.TimelineTabType.entries[pagerState.currentPage])
    }
}
