/*
 * Holds one schedule activity's values before and after a suggested update. The secondary
 * constructor seeds it from an activity and its schedule, filling only the "before" values. Each
 * current/previous pair prefers the "after" value and reports the "before" value as previous only
 * once an "after" exists. changesMade combines those checks with the notes, flags and root cause
 * to tell whether anything was edited, and DateChangeModel applies the same idea to start and end
 * dates.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create

import android.content.res.Resources
import com.ixlebex.android.domain.schedule.ActivityNameMap
import com.ixlebex.android.domain.schedule.path
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleModel

data class SuggestUpdatesCreateModel(
    val autodeskId: String?,
    val scheduleId: String,
    val activityId: String,
    val activityName: String?,
    val activityUniqueId: String,
    val revisionId: String,
    val scheduleName: String,
    val scheduleDataDate: AbsoluteDateTime?,
    val activityWbsIdPath: List<String>?,
    private val activityNameMap: ActivityNameMap,
    val notes: String? = null,
    val isDelay: Boolean? = null,
    val isCostImpact: Boolean? = null,
    val rootCauseId: GGRootCauseUid? = null,
    val startDates: DateChangeModel,
    val endDates: DateChangeModel,
    val completionPercentageBefore: Float,
    val completionPercentageAfter: Float? = null,
    val durationBefore: Float?,
    val durationAfter: Float? = null,
    val remainingDurationBefore: Float?,
    val remainingDurationAfter: Float? = null
) {

    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode and
     * copy, and every instance, copies included, gets a new uid.
     */
    val uid = ScheduleSuggestionLogUid()

    data class DateChangeModel(
        val before: AbsoluteDateTime?,
        val actualBefore: AbsoluteDateTime?,
        val after: AbsoluteDateTime? = null,
        val actualAfter: AbsoluteDateTime? = null
    ) {
        // Priority is actualAfter, then after, then actualBefore, then before; with only before
        // and actualBefore set, actualBefore wins.
        val currentDate = when {
            actualAfter != null -> actualAfter
            after != null -> after
            else -> actualBefore ?: before
        }

        val isActual: Boolean by lazy {
            // && binds tighter than ||, so an edited planned date (after set, actualAfter null)
            // yields false even when actualBefore exists.
            actualAfter != null || after == null && actualBefore != null
        }

        val changesMade: Boolean by lazy {
            after != null || actualAfter != null
        }
    }

    /**
     * All "after" fields stay null here, so changesMade starts false; a null revisionId becomes an
     * empty string.
     */
    constructor(
        model: ScheduleActivityModel,
        activityNameMap: ActivityNameMap,
        autodeskId: String,
        schedule: ScheduleModel
    ) : this(
        autodeskId,
        model.scheduleId,
        model.uid.uidString,
        model.name,
        model.uniqueId,
        schedule.revisionId ?: "",
        schedule.name,
        schedule.dataDate,
        model.wbsIdPath,
        activityNameMap,
        startDates = DateChangeModel(model.startDate, model.actualStart),
        endDates = DateChangeModel(model.finish, model.actualFinish),
        completionPercentageBefore = model.completionPercentage,
        durationBefore = model.durationDays,
        remainingDurationBefore = model.remainingDurationDays
    )

    val trimmedNotes: String? by lazy { notes?.trim() }

    val currentPercentage: Float by lazy { completionPercentageAfter ?: completionPercentageBefore }

    val previousPercentage: Float? by lazy {
        // With before 40 and after 60, current is 60 and previous 40; with no after, current is 40
        // and previous null.
        if (completionPercentageAfter != null) completionPercentageBefore else null
    }

    val currentDuration: Float? by lazy { durationAfter ?: durationBefore }

    val previousDuration: Float? by lazy { if (durationAfter != null) durationBefore else null }

    val currentRemainingDuration: Float? by lazy {
        remainingDurationAfter ?: remainingDurationBefore
    }

    val previousRemainingDuration: Float? by lazy {
        if (remainingDurationAfter != null) remainingDurationBefore else null
    }

    val changesMade: Boolean by lazy {
        // Blank notes do not count once trimmed, and the flags count only when true, so an
        // explicit false is not a change.
        rootCauseId != null
                || startDates.changesMade
                || endDates.changesMade
                || completionPercentageAfter != null
                || durationAfter != null
                || remainingDurationAfter != null
                || trimmedNotes?.isNotBlank() == true
                || isDelay == true
                || isCostImpact == true
    }

    fun activityWbsPath(resources: Resources): String? = activityNameMap.path(activityWbsIdPath, resources)
}
