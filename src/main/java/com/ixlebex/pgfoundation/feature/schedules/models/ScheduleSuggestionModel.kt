package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.ScheduleSuggestionAttributes
import com.ixlebex.pgfoundation.domain.models.schedule.ScheduleSuggestionStatus

/** Internal representation of Schedule Suggestions for APIs. */
data class ScheduleSuggestionModel(
  val uid: ScheduleSuggestionLogUid,
  val activityId: String,
  val activityUniqueId: String,
  val revisionId: String,
  val statusId: String,
  val status: ScheduleSuggestionStatus,
  val notes: String?,
  val scheduleId: String,
  val costImpact: Boolean?,
  val isDelay: Boolean?,
  val isActivityUpdated: Boolean?,
  val rootCauseId: String?,
  val attributes: ScheduleSuggestionAttributes,
  val scheduleDataDate: AbsoluteDateTime?,
  val createdAt: AbsoluteDateTime?,
  val createdBy: String?,
  val updatedAt: AbsoluteDateTime?,
  val updatedBy: String?,
  var syncVersion: Long?,
  val activityWbsPath: List<String>?
)
