/*
 * Models one stored record of a suggested schedule change for an activity, pairing each tracked
 * value (start, end, actual start, actual end, completion percentage, duration and remaining
 * duration) with a before and an after field. It also carries identifiers, a status, notes, the
 * three flags, a WBS path, audit fields and a sync version. The nested Adapter gathers the
 * SQLDelight ColumnAdapter instances that convert the uid, date, list and Float fields to and from
 * their stored types.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only the six identifiers (uid, activityId, activityUniqueId, revisionId, statusId and
 * scheduleId) are non-null, so every instance must supply them. Every other field may be null,
 * including all three Boolean flags and each before/after value. As a data class it compares all
 * 32 properties, so two logs with the same uid but any other differing field are not equal.
 */
data class ScheduleSuggestionLog(
  val uid: ScheduleSuggestionLogUid,
  val activityId: String,
  val activityUniqueId: String,
  val revisionId: String,
  val statusId: String,
  val notes: String?,
  val scheduleId: String,
  val costImpact: Boolean?,
  val isDelay: Boolean?,
  val isActivityUpdated: Boolean?,
  val rootCauseId: String?,
  val scheduleDataDate: AbsoluteDateTime?,
  val createdAt: AbsoluteDateTime?,
  val createdBy: String?,
  val updatedAt: AbsoluteDateTime?,
  val updatedBy: String?,
  val activityWbsPath: List<String>?,
  val syncVersion: Long?,
  val startDateBefore: AbsoluteDateTime?,
  val startDateAfter: AbsoluteDateTime?,
  val endDateBefore: AbsoluteDateTime?,
  val endDateAfter: AbsoluteDateTime?,
  val actualStartDateBefore: AbsoluteDateTime?,
  val actualStartDateAfter: AbsoluteDateTime?,
  val actualEndDateBefore: AbsoluteDateTime?,
  val actualEndDateAfter: AbsoluteDateTime?,
  val completionPercentageBefore: Float?,
  val completionPercentageAfter: Float?,
  val durationBefore: Float?,
  val durationAfter: Float?,
  val remainingDurationBefore: Float?,
  val remainingDurationAfter: Float?
) {
  /**
   * One adapter per column whose Kotlin type differs from its stored type: the uid is kept as a
   * String, each AbsoluteDateTime as a String, the WBS path list as a single String, and each Float
   * as a Double. Columns without an adapter are stored in the type the field already has.
   */
  class Adapter(
    val uidAdapter: ColumnAdapter<ScheduleSuggestionLogUid, String>,
    val scheduleDataDateAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val activityWbsPathAdapter: ColumnAdapter<List<String>, String>,
    val startDateBeforeAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val startDateAfterAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val endDateBeforeAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val endDateAfterAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val actualStartDateBeforeAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val actualStartDateAfterAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val actualEndDateBeforeAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val actualEndDateAfterAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val completionPercentageBeforeAdapter: ColumnAdapter<Float, Double>,
    val completionPercentageAfterAdapter: ColumnAdapter<Float, Double>,
    val durationBeforeAdapter: ColumnAdapter<Float, Double>,
    val durationAfterAdapter: ColumnAdapter<Float, Double>,
    val remainingDurationBeforeAdapter: ColumnAdapter<Float, Double>,
    val remainingDurationAfterAdapter: ColumnAdapter<Float, Double>
  )
}
