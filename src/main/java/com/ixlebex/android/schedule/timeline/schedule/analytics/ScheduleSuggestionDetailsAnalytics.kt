/*
 * Lifecycle observer that logs a suggestion-details view event on each start of its owner, using
 * the current suggestion's status, delay and cost-impact values. If no suggestion is set at start,
 * the report is deferred. A flag records that it is pending, and the next assignment to suggestion
 * sends it. This lets the observer be registered before the suggestion has loaded.
 */
package com.ixlebex.android.schedule.timeline.schedule.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.ScheduleActivitiesSuggestionStatus
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleSuggestionStatusType
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionModel
import javax.inject.Inject

class ScheduleSuggestionDetailsAnalytics
@Inject
constructor(
    private val analytics: ProjectScopedAnalyticsDatasource
) : DefaultLifecycleObserver {

    // Set to true only when a report attempt finds suggestion null. It is cleared by the next
    // attempt that finds a suggestion.
    private var awaitingSuggestionViewReport = false

    var suggestion: ScheduleSuggestionModel? = null
        // The setter reports only while a report is pending. Assigning null while pending leaves
        // it pending. Assigning a value when nothing is pending logs nothing until the next
        // onStart.
        set (value) {
            field = value
            if (awaitingSuggestionViewReport) suggestionDetailsView()
        }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        suggestionDetailsView()
    }

    // Reports once a suggestion is known; otherwise waits for the setter to provide one
    private fun suggestionDetailsView() {
        // Reading the property once into it gives a stable value for both the flag and the event,
        // since a var property cannot be smart-cast.
        suggestion.let {
            awaitingSuggestionViewReport = it == null
            if (it != null) {
                analytics.logAnalyticsEvent(
                    AnalyticsEvents.ScheduleActivitySuggestionsLogSuggestionDetails(
                        it.status.status.toAnalyticsStatus(),
                        it.isDelay,
                        it.costImpact
                    )
                )
            }
        }
    }

    private fun ScheduleSuggestionStatusType.toAnalyticsStatus(): ScheduleActivitiesSuggestionStatus {
        // This when has no else branch, so a new status enum value will not compile until it is
        // mapped here.
        return when (this) {
            ScheduleSuggestionStatusType.UNKNOWN -> ScheduleActivitiesSuggestionStatus.UNKNOWN
            ScheduleSuggestionStatusType.IN_REVIEW -> ScheduleActivitiesSuggestionStatus.IN_REVIEW
            ScheduleSuggestionStatusType.MITIGATED -> ScheduleActivitiesSuggestionStatus.MITIGATED
            ScheduleSuggestionStatusType.APPROVED -> ScheduleActivitiesSuggestionStatus.APPROVED
        }
    }
}
