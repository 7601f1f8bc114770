/*
 * Logs schedule-suggestion creation analytics through the injected project-scoped datasource.
 * Submitting logs a submit event and then a creation event that reduces the model and permissions
 * to simple values. The other two methods each log one UI event. The permission list is collapsed
 * to a single level by the extension below.
 */
package com.ixlebex.android.schedule.timeline.schedule.analytics

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.SchedulePermissionLevel
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.SchedulePermittedActions
import com.ixlebex.pgfoundation.feature.schedules.models.CreateScheduleSuggestionModel
import javax.inject.Inject

class ScheduleSuggestionCreateAnalytics
@Inject
constructor(
    private val analytics: ProjectScopedAnalyticsDatasource
) {
    // Logs two events in fixed order: the submit click, then the creation summary. Nullable flags
    // count only when true, so a null isDelay reports false. Notes count only if not null or
    // blank: "  " reports false.
    fun submitSuggestion(
        createModel: CreateScheduleSuggestionModel,
        permittedActions: List<SchedulePermittedActions>
    ) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ScheduleActivitySuggestUpdatesSubmit()
        )
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ScheduleSuggestionCreate(
                createModel.uid.uidString,
                permittedActions.toAnalyticsPermissionLevel(),
                createModel.isDelay == true,
                createModel.costImpact == true,
                !createModel.notes.isNullOrBlank(),
                createModel.rootCauseId != null
            )
        )
    }

    fun showMoreOptions() {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ScheduleActivitySuggestUpdatesExpandList()
        )
    }

    fun suggestUpdatesClick() {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ScheduleActivitySuggestUpdatesClick()
        )
    }

    // The highest permission present decides the reported level
    fun Collection<SchedulePermittedActions>.toAnalyticsPermissionLevel(): SchedulePermissionLevel {
        // Checks run from highest to lowest, so [EDIT, WRITE] gives UPDATE because WRITE is
        // matched before EDIT. An empty list gives VIEW.
        return when {
            contains(SchedulePermittedActions.PERMISSIONS) -> SchedulePermissionLevel.MANAGE
            contains(SchedulePermittedActions.WRITE) -> SchedulePermissionLevel.UPDATE
            contains(SchedulePermittedActions.EDIT) -> SchedulePermissionLevel.CONTRIBUTE
            else -> SchedulePermissionLevel.VIEW
        }
    }
}
