/*
 * Lifecycle observer that logs a suggestion-log view event through the injected datasource on
 * every onStart of the owner. Each return to the started state logs the event again.
 */
package com.ixlebex.android.schedule.timeline.schedule.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import javax.inject.Inject

class ScheduleSuggestionLogAnalytics
@Inject
constructor(
    private val analytics: ProjectScopedAnalyticsDatasource,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ScheduleActivitySuggestionsLogView()
        )
    }
}
