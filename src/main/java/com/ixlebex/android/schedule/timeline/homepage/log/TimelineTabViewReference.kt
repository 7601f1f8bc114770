/*
 * Exposes the analytics homepage-view method as a tab-type callback, so each reported tab type
 * goes straight to analytics.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import androidx.compose.runtime.Composable
import com.ixlebex.android.schedule.timeline.homepage.analytics.ScheduleTimelineAnalytics

@Composable
private fun TimelineTabViewReference(
    analytics: ScheduleTimelineAnalytics
): (ScheduleTimelineLogView.TimelineTabType) -> Unit = analytics::onHomepageView
