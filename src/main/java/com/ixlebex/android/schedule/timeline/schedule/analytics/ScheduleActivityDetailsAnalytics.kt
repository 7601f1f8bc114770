/*
 * Logs a view event for the selected schedule activity each time the owning lifecycle starts. It
 * reads the selection from a view model scoped to the injected activity, so it sees the same
 * selection that other users of that view model set.
 */
package com.ixlebex.android.schedule.timeline.schedule.analytics

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel
import javax.inject.Inject

/**
 * Logs analytic events related to details screen for an activity on the Schedule tab
 */
class ScheduleActivityDetailsAnalytics @Inject constructor(
    private val analytics: ProjectScopedAnalyticsDatasource,
    private val activity: AppCompatActivity
) : DefaultLifecycleObserver {

    /**
     * Resolved on first access, which happens in onStart, not at construction.
     * ViewModelProvider(activity) returns the activity-scoped instance, so this shares state with
     * other code that uses the same activity.
     */
    private val navigationViewModel by lazy {
        ViewModelProvider(activity).get(ScheduleActivityNavigationViewModel::class.java)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // Runs on every start, so coming back to the screen logs the view again.
        activityDetailView()
    }

    private fun activityDetailView() {
        // Reads only the current value. If the selection or its scheduleActivity is null, nothing
        // is logged.
        navigationViewModel.scheduleActivitySelection.value
            ?.scheduleActivity?.run {
                analytics.logAnalyticsEvent(
                    AnalyticsEvents.ScheduleActivityView(
                        scheduleUid,
                        uid,
                        null
                    )
                )
            }
    }
}
