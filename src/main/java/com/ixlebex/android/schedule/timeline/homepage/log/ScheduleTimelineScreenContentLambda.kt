/*
 * Serves as the scaffold body: it passes every stored value and callback unchanged to the timeline
 * view pager and adds only the scaffold's inner padding as a modifier, so the page content is
 * inset by that padding.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ScheduleTimelineScreenContentLambda(
    private val timelineState: ScheduleTimelineLogMobius.State,
    private val onScheduleClick: (String) -> Unit,
    private val onPlanClick: (String) -> Unit,
    private val clearSearchListener: () -> Unit,
    private val remoteControlledBannerContent: String,
    private val onBannerDismissed: () -> Unit,
    private val onTabViewed: (ScheduleTimelineLogView.TimelineTabType) -> Unit,
    private val showBetaBadge: Boolean,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(scaffoldPaddingValues: PaddingValues) {
        // Argument order here must match the pager's parameter order; several callbacks share the
        // () -> Unit or (String) -> Unit type, so swapping them would still compile.
        ScheduleTimelineLogView.TimelineViewPager(
            Modifier.padding(scaffoldPaddingValues),
            timelineState,
            onScheduleClick,
            onPlanClick,
            clearSearchListener,
            remoteControlledBannerContent,
            onBannerDismissed,
            onTabViewed,
            showBetaBadge,
        )
    }
}
