/*
 * Turns one wire suggestion into either of two local shapes. The model keeps the nested status
 * object next to its uid, stored as statusId, and carries the attributes object whole. The log
 * keeps only statusId and spreads the attributes into separate before and after columns. Both
 * functions read status and attributes directly, with no null check.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionModel
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLog
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleSuggestionJson

/**
 * Visible only inside this module. statusId is read from status.uid, so at conversion time the id
 * and the full status object always agree.
 */
internal fun ScheduleSuggestionJson.convertToScheduleSuggestionModel() =
    ScheduleSuggestionModel(
        uid = this.uid,
        activityId = this.activityId,
        activityUniqueId = this.activityUniqueId,
        revisionId = this.revisionId,
        statusId = this.status.uid,
        status = this.status,
        notes = this.notes,
        scheduleId = this.scheduleId,
        costImpact = this.costImpact,
        isDelay = this.isDelay,
        isActivityUpdated = this.isActivityUpdated,
        rootCauseId = this.rootCauseId,
        attributes = this.attributes,
        scheduleDataDate = this.scheduleDataDate,
        createdAt = this.createdAt,
        createdBy = this.createdBy,
        updatedAt = this.updatedAt,
        updatedBy = this.updatedBy,
        syncVersion = this.syncVersion,
        activityWbsPath = this.activityWbsPath
    )

/**
 * Flattens the attributes into seven before/after pairs: start, end, actual start, actual end,
 * completion percentage, duration and remaining duration. Unlike the model, the status object is
 * dropped and only its uid is kept.
 */
fun ScheduleSuggestionJson.convertToScheduleSuggestionLog() =
    ScheduleSuggestionLog(
        uid = this.uid,
        activityId = this.activityId,
        activityUniqueId = this.activityUniqueId,
        revisionId = this.revisionId,
        statusId = this.status.uid,
        notes = this.notes,
        scheduleId = this.scheduleId,
        costImpact = this.costImpact,
        isDelay = this.isDelay,
        isActivityUpdated = this.isActivityUpdated,
        rootCauseId = this.rootCauseId,
        scheduleDataDate = this.scheduleDataDate,
        createdAt = this.createdAt,
        createdBy = this.createdBy,
        updatedAt = this.updatedAt,
        updatedBy = this.updatedBy,
        activityWbsPath = this.activityWbsPath,
        syncVersion = this.syncVersion,
        startDateBefore = this.attributes.startDateBefore,
        startDateAfter = this.attributes.startDateAfter,
        endDateBefore = this.attributes.endDateBefore,
        endDateAfter = this.attributes.endDateAfter,
        actualStartDateBefore = this.attributes.actualStartDateBefore,
        actualStartDateAfter = this.attributes.actualStartDateAfter,
        actualEndDateBefore = this.attributes.actualEndDateBefore,
        actualEndDateAfter = this.attributes.actualEndDateAfter,
        completionPercentageBefore = this.attributes.completionPercentageBefore,
        completionPercentageAfter = this.attributes.completionPercentageAfter,
        durationBefore = this.attributes.durationBefore,
        durationAfter = this.attributes.durationAfter,
        remainingDurationBefore = this.attributes.remainingDurationBefore,
        remainingDurationAfter = this.attributes.remainingDurationAfter
    )
