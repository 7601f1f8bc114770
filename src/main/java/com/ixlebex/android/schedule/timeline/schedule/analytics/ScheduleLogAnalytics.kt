/*
 * Logs a session-start event every time the owning lifecycle reaches started, including each time
 * it comes back from stopped.
 */
package com.ixlebex.android.schedule.timeline.schedule.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import javax.inject.Inject

/**
 * Logs analytic events related to entering the Schedule tab
 */
class ScheduleLogAnalytics @Inject constructor(
    private val analytics: ProjectScopedAnalyticsDatasource
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        analytics.logAnalyticsEvent(AnalyticsEvents.ScheduleSessionStart())
    }
}
