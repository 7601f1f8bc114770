/*
 * Logs the activity-list view on every lifecycle start, and logs a search event each time
 * searching turns on. currentScheduleUid and search must both be set before onCreate. The search
 * subscription lasts from onCreate until onDestroy.
 */
package com.ixlebex.android.schedule.timeline.schedule.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Logs analytic events related to list screen for an activity on the Schedule tab
 */
class ScheduleActivityLogAnalytics @Inject constructor(
    private val analytics: ProjectScopedAnalyticsDatasource
) : DefaultLifecycleObserver {

    /**
     * Read whenever an event fires, including inside the search subscription, so it must hold the
     * schedule to report by then.
     */
    lateinit var currentScheduleUid: String
    /**
     * Used in onCreate, so it must be assigned before the observer receives onCreate.
     */
    lateinit var search: SearchViewModel
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // distinctUntilChanged plus filter gives one event per switch into searching. For example,
        // false, true, true, false, true logs two events.
        search.isSearching
            .distinctUntilChanged()
            .filter { it }
            .subscribe {
                analytics.logAnalyticsEvent(
                    AnalyticsEvents.ScheduleGanttSearch(
                        scheduleId = currentScheduleUid
                    )
                )
            }
            .addTo(disposables)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // clear disposes the search subscription but keeps the composite usable, so a later
        // onCreate can subscribe again.
        disposables.clear()

        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // Runs on every start, so returning to the list logs another view.
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ScheduleGanttView(
                scheduleId = currentScheduleUid
            )
        )
    }
}
