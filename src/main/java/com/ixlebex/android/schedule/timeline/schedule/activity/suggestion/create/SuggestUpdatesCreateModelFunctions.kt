/*
 * Provides pure edits on SuggestUpdatesCreateModel, each returning a copy, plus converters into
 * ScheduleSuggestionModel and CreateScheduleSuggestionModel. Each edit keeps a new value only when
 * it differs from the matching before value and stores null otherwise, so the after fields hold
 * only changes. Dates are routed by the start/end flag to one DateChangeModel, whose planned and
 * actual after values exclude each other. The converters copy the before and after pairs field by
 * field, and only toScheduleSuggestionModel adds a fresh in-review status.
 */
@file:JvmName("SuggestUpdatesCreateModelKt")

package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create

import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionExtensions.isEqualInt
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionExtensions.isEqualPercentage
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.ScheduleSuggestionAttributes
import com.ixlebex.pgfoundation.domain.models.schedule.ScheduleSuggestionStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleSuggestionStatusType
import com.ixlebex.pgfoundation.feature.schedules.models.CreateScheduleSuggestionModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionModel
import java.util.UUID

internal fun SuggestUpdatesCreateModel.updateDate(isStartDate: Boolean, date: AbsoluteDateTime?, isActual: Boolean): SuggestUpdatesCreateModel =
  when {
    // The start/end flag picks which DateChangeModel changes, and the other one is left as it is.
    isStartDate -> {
      copy(startDates = startDates.updateDate(date, isActual))
    }
    else -> {
      copy(endDates = endDates.updateDate(date, isActual))
    }
  }

// Setting an actual date clears the planned one and vice versa; an unchanged date is stored as null
internal fun SuggestUpdatesCreateModel.DateChangeModel.updateDate(date: AbsoluteDateTime?, isActual: Boolean): SuggestUpdatesCreateModel.DateChangeModel =
  when {
    isActual -> {
      copy(after = null, actualAfter = date.takeIf { it != actualBefore })
    }
    else -> {
      // A planned date equal to before still counts as a change when an actual before date exists.
      // For example, with before = D and actualBefore = X, picking D stores after = D, but with
      // actualBefore null it stores null.
      copy(after = date.takeIf { (it != before) || (actualBefore != null) }, actualAfter = null)
    }
  }

internal fun SuggestUpdatesCreateModel.updatePercentComplete(percentComplete: Float) =
  copy(
    completionPercentageAfter =
      percentComplete.takeIf { !completionPercentageBefore.isEqualPercentage(percentComplete) }
  )

internal fun SuggestUpdatesCreateModel.updateDuration(
  isRemaining: Boolean,
  duration: Float?
) = when {
  isRemaining -> {
    // A null duration always gives null, because takeIf returns its null receiver whether or not
    // the test passes. A value equal to before under isEqualInt also gives null.
    copy(remainingDurationAfter = duration.takeIf { !it.isEqualInt(remainingDurationBefore) })
  }
  else -> {
    copy(durationAfter = duration.takeIf { !it.isEqualInt(durationBefore) })
  }
}

internal fun SuggestUpdatesCreateModel.updateNotes(notes: String?) =
  copy(notes = notes?.trim()?.takeIf { it.isNotBlank() })

internal fun SuggestUpdatesCreateModel.toScheduleSuggestionModel(): ScheduleSuggestionModel {
  // Every call makes a new random status uid, so two calls on one model give different status ids.
  // The same user id fills both created-by and updated-by.
  val status = ScheduleSuggestionStatus(
    uid = UUID.randomUUID().toString(),
    status = ScheduleSuggestionStatusType.IN_REVIEW,
    null,
    createdBy = autodeskId,
    updatedBy = autodeskId
  )
  // statusId reuses the uid of the status built above, so the two always match. The date pairs are
  // flattened from startDates and endDates into one attributes object.
  return ScheduleSuggestionModel(
    uid = uid,
    activityId = activityId,
    activityUniqueId = activityUniqueId,
    revisionId = revisionId,
    statusId = status.uid,
    status = status,
    notes = notes,
    scheduleId = scheduleId,
    costImpact = isCostImpact,
    isDelay = isDelay,
    null,
    rootCauseId = rootCauseId?.uidString,
    attributes = ScheduleSuggestionAttributes(
      startDateBefore = startDates.before,
      startDateAfter = startDates.after,
      endDateBefore = endDates.before,
      endDateAfter = endDates.after,
      actualStartDateBefore = startDates.actualBefore,
      actualStartDateAfter = startDates.actualAfter,
      actualEndDateBefore = endDates.actualBefore,
      actualEndDateAfter = endDates.actualAfter,
      completionPercentageBefore = completionPercentageBefore,
      completionPercentageAfter = completionPercentageAfter,
      durationBefore = durationBefore,
      durationAfter = durationAfter,
      remainingDurationBefore = remainingDurationBefore,
      remainingDurationAfter = remainingDurationAfter
    ),
    scheduleDataDate = scheduleDataDate,
    null,
    createdBy = autodeskId,
    null,
    updatedBy = autodeskId,
    null,
    activityWbsPath = activityWbsIdPath
  )
}

/**
 * Copies the same fields as toScheduleSuggestionModel, but flat and without a status. The root
 * cause id becomes its uid string, or null.
 */
internal fun SuggestUpdatesCreateModel.toCreateScheduleSuggestionModel() = CreateScheduleSuggestionModel(
  uid = uid,
  autodeskId = autodeskId,
  scheduleId = scheduleId,
  activityId = activityId,
  activityUniqueId = activityUniqueId,
  revisionId = revisionId,
  notes = notes,
  costImpact = isCostImpact,
  isDelay = isDelay,
  rootCauseId = rootCauseId?.uidString,
  startDateBefore = startDates.before,
  startDateAfter = startDates.after,
  endDateBefore = endDates.before,
  endDateAfter = endDates.after,
  actualStartDateBefore = startDates.actualBefore,
  actualStartDateAfter = startDates.actualAfter,
  actualEndDateBefore = endDates.actualBefore,
  actualEndDateAfter = endDates.actualAfter,
  completionPercentageBefore = completionPercentageBefore,
  completionPercentageAfter = completionPercentageAfter,
  durationBefore = durationBefore,
  durationAfter = durationAfter,
  remainingDurationBefore = remainingDurationBefore,
  remainingDurationAfter = remainingDurationAfter,
  activityWbsPath = activityWbsIdPath
)
