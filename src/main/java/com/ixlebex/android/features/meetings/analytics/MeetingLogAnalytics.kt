/*
 * Logs meeting-list analytics tied to a lifecycle. On each start it logs a list-view event with a
 * source derived from how the list was opened, and it logs a search event whenever searching
 * begins. The search property must be set before ON_CREATE, and the navigation flags before
 * ON_START. The search subscription lives in disposables until ON_DESTROY.
 */
package com.ixlebex.android.features.meetings.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.MeetingListNavigationSource
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.domain.references.ReferrerType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class MeetingLogAnalytics @Inject constructor(private val analytics: ProjectAnalyticsFacade) : LifecycleObserver {
    private val disposables = CompositeDisposable()

    /**
     * Must be assigned before ON_CREATE, or meetingListSearch throws
     * UninitializedPropertyAccessException.
     */
    lateinit var search: SearchViewModel

    var referrerType: ReferrerType? = null

    var openedViaDeepLink: Boolean = false

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun meetingListView() {
        // A deep link outranks the referrer, so a deep link with an ISSUE referrer reports
        // DIRECT_LINK. A null or other referrer falls through to MEETING.
        val navigationSource = when {
            openedViaDeepLink -> MeetingListNavigationSource.DIRECT_LINK
            referrerType == ReferrerType.ISSUE -> MeetingListNavigationSource.ISSUE
            referrerType == ReferrerType.RFI -> MeetingListNavigationSource.RFI
            else -> MeetingListNavigationSource.MEETING
        }
        analytics.logAnalyticsEvent(
                AnalyticsEvents.MeetingListView(origin = navigationSource)
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun meetingListSearch() {
        // This logs once per false-to-true change, so the sequence true, true, false, true logs
        // two events.
        search.isSearching
                .distinctUntilChanged()
                .filter { it }
                .subscribe {
                    analytics.logAnalyticsEvent(
                            AnalyticsEvents.MeetingListSearch()
                    )
                }
                .addTo(disposables)
    }

    /**
     * clear() disposes the subscription but leaves the container usable for a later ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun dispose() = disposables.clear()
}
