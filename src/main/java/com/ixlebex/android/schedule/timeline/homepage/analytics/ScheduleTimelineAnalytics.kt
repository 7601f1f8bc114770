/*
 * Turns schedule-homepage interactions into analytics events logged through the project-scoped
 * datasource. A view event carries the tab, which is first mapped from the log view's tab type to
 * the analytics library's tab enum.
 */
package com.ixlebex.android.schedule.timeline.homepage.analytics

import javax.inject.Inject
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.ScheduleHomepageTab
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogView

class ScheduleTimelineAnalytics @Inject constructor(
    private val analytics: ProjectScopedAnalyticsDatasource
) {
    fun onHomepageView(tab: ScheduleTimelineLogView.TimelineTabType) {
        analytics.logAnalyticsEvent(AnalyticsEvents.ScheduleHomepageView(getAnalyticsTabType(tab)))
    }

    fun onHomepageSearch() {
        analytics.logAnalyticsEvent(AnalyticsEvents.ScheduleHomepageSearch())
    }

    /**
     * This when has no else branch, so a new tab type will not compile until it gets a mapping
     * here.
     */
    private fun getAnalyticsTabType(analyticsTabType: ScheduleTimelineLogView.TimelineTabType): ScheduleHomepageTab = when (analyticsTabType) {
        ScheduleTimelineLogView.TimelineTabType.SCHEDULES -> ScheduleHomepageTab.SCHEDULES
        ScheduleTimelineLogView.TimelineTabType.PLANS -> ScheduleHomepageTab.PLANS
    }
}
