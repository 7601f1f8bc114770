/*
 * Answers whether schedule features may be used in the current project. The plain checks each read
 * one project feature flag. The can-checks first require their flags, then load the schedule from
 * the repository and test its permitted actions, returning false when the schedule is absent.
 * commentMentionsEnabled simply follows the comments flag.
 */
package com.ixlebex.android.schedule.timeline.schedule.permission

import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.SchedulePermittedActions
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import javax.inject.Inject

class SchedulePermissionBearer @Inject constructor(
    val scheduleRepository: ScheduleRepository,
    val projectFlags: ProjectFlags,
    val localFlags: LocalFlags
) {

    fun scheduleEnabled(): Boolean {
        return projectFlags.isEnabled(IxleBexProjectFeatureFlag.SCHEDULE)
    }

    fun scheduleReferencesEnabled(): Boolean {
        return projectFlags.isEnabled(IxleBexProjectFeatureFlag.SCHEDULE_ACTIVITY_REFERENCES)
    }

    fun commentsEnabled(): Boolean {
        return projectFlags.isEnabled(IxleBexProjectFeatureFlag.SCHEDULE_ACTIVITY_COMMENTS)
    }

    fun commentMentionsEnabled(): Boolean {
        return commentsEnabled()
    }

    fun scheduleDetailsEnabled(): Boolean {
        return projectFlags.isEnabled(IxleBexProjectFeatureFlag.SCHEDULE_DETAILS)
    }

    fun editScheduleActivityReferencesEnabled(): Boolean {
        return projectFlags.isEnabled(IxleBexProjectFeatureFlag.SCHEDULE_ACTIVITY_REFERENCES_EDIT)
    }

    /**
     * Returns true only if the edit-references flag is on, the schedule is found, and its
     * permitted actions include EDIT. A null action set counts as false.
     */
    fun canEditScheduleActivityReferences(scheduleUid: ScheduleUid): Boolean {

        // Checking the flag first skips the repository lookup when the feature is off.
        if (!editScheduleActivityReferencesEnabled()) return false

        val schedule =
            scheduleRepository.getSchedule(scheduleUid).maybe() ?: return false
        return schedule.permittedActions?.contains(SchedulePermittedActions.EDIT) == true
    }

    fun viewSuggestionsEnabled(): Boolean {
        return projectFlags.isEnabled(IxleBexProjectFeatureFlag.SCHEDULE_SUGGESTION_LOG)
    }

    /**
     * Suggestions are viewable only when the suggestion-log flag is on, the schedule is found, and
     * it permits READ_CREATE_UPDATE_REQUESTS.
     */
    fun canViewSuggestions(scheduleUid: ScheduleUid): Boolean {

        if (!viewSuggestionsEnabled()) return false

        val schedule =
            scheduleRepository.getSchedule(scheduleUid).maybe() ?: return false
        return schedule.permittedActions?.contains(SchedulePermittedActions.READ_CREATE_UPDATE_REQUESTS) == true
    }

    private fun suggestUpdatesEnabled(): Boolean {
        return projectFlags.isEnabled(IxleBexProjectFeatureFlag.SCHEDULE_ACTIVITY_SUGGEST_UPDATES)
    }

    /**
     * Suggesting updates needs both the suggestion-log and suggest-updates flags, the
     * READ_CREATE_UPDATE_REQUESTS action, and a revision id that is neither null nor blank. A
     * schedule whose revision id is empty or only whitespace is refused.
     */
    fun canSuggestUpdates(scheduleUid: ScheduleUid): Boolean {

        if (!(viewSuggestionsEnabled() && suggestUpdatesEnabled())) return false

        val schedule =
            scheduleRepository.getSchedule(scheduleUid).maybe() ?: return false
        return schedule.permittedActions.contains(SchedulePermittedActions.READ_CREATE_UPDATE_REQUESTS) &&
            !schedule.revisionId.isNullOrBlank()
    }

    fun scheduleActivityCodesV2Enabled(): Boolean {
        return projectFlags.isEnabled(IxleBexProjectFeatureFlag.SCHEDULE_ACTIVITY_CODES_SYNC_REARCHITECTURE)
    }
}
