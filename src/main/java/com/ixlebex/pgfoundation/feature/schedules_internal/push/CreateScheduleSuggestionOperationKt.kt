/*
 * Converts a user-entered schedule suggestion into the creatable form that the create operation
 * stores. It also maps stored suggestion attributes into the request body's attribute block.
 * toCreatableModel stamps a fresh IN_REVIEW status with a newly generated uid and a single
 * timestamp. toSuggestionBodyAttributes keeps only the "after" values and returns null when none
 * of them is set.
 */
@file:JvmName("CreateScheduleSuggestionOperationKt")

package com.ixlebex.pgfoundation.feature.schedules_internal.push

import com.ixlebex.pgfoundation.ScheduleSuggestionStatusUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.ScheduleSuggestionAttributes
import com.ixlebex.pgfoundation.domain.models.schedule.ScheduleSuggestionStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleSuggestionStatusType
import com.ixlebex.pgfoundation.feature.schedules.models.CreateScheduleSuggestionModel

fun CreateScheduleSuggestionModel.toCreatableModel(): CreateScheduleSuggestionModelCreatable {
    // One timestamp is reused for the status's createdAt and updatedAt and for the creatable's
    // createdAt, so all three match exactly.
    val now = AbsoluteDateTime.now()
    val status = ScheduleSuggestionStatus(
        uid = ScheduleSuggestionStatusUid().uidString,
        status = ScheduleSuggestionStatusType.IN_REVIEW,
        notes = null,
        createdAt = now,
        createdBy = autodeskId,
        updatedAt = now,
        updatedBy = autodeskId,
    )

    // statusId is taken from status.uid, so the id and the embedded status always refer to the
    // same uid.
    return CreateScheduleSuggestionModelCreatable(
        uid = uid,
        scheduleId = scheduleId,
        activityId = activityId,
        activityUniqueId = activityUniqueId,
        revisionId = revisionId,
        statusId = status.uid,
        status = status,
        notes = notes,
        costImpact = costImpact,
        isDelay = isDelay,
        rootCauseId = rootCauseId,
        attributes = ScheduleSuggestionAttributes(
            startDateBefore = startDateBefore,
            startDateAfter = startDateAfter,
            endDateBefore = endDateBefore,
            endDateAfter = endDateAfter,
            actualStartDateBefore = actualStartDateBefore,
            actualStartDateAfter = actualStartDateAfter,
            actualEndDateBefore = actualEndDateBefore,
            actualEndDateAfter = actualEndDateAfter,
            completionPercentageBefore = completionPercentageBefore,
            completionPercentageAfter = completionPercentageAfter,
            durationBefore = durationBefore,
            durationAfter = durationAfter,
            remainingDurationBefore = remainingDurationBefore,
            remainingDurationAfter = remainingDurationAfter,
        ),
        null,
        createdAt = now,
        createdBy = autodeskId,
        activityWbsPath = activityWbsPath,
    )
}

/**
 * Only the seven "...After" fields are sent; every "...Before" field is dropped. If all seven
 * "after" values are null, the result is null rather than an empty object. For example, attributes
 * with only startDateBefore set yield null.
 */
fun ScheduleSuggestionAttributes.toSuggestionBodyAttributes(): CreateScheduleSuggestionRequest.SuggestionAttributes? = if (
    listOfNotNull(
        startDateAfter,
        actualStartDateAfter,
        endDateAfter,
        actualEndDateAfter,
        completionPercentageAfter,
        durationAfter,
        remainingDurationAfter,
    ).isEmpty()
) {
    null
} else {
    // If even one "after" value is present, an object is built. For example, when only
    // durationAfter is set, the result carries that duration and null for the other six fields.
    CreateScheduleSuggestionRequest.SuggestionAttributes(
        startDate = startDateAfter,
        actualStartDate = actualStartDateAfter,
        endDate = endDateAfter,
        actualEndDate = actualEndDateAfter,
        completionPercentage = completionPercentageAfter,
        duration = durationAfter,
        remainingDuration = remainingDurationAfter,
    )
}
