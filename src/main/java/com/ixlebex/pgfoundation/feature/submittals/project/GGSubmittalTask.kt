package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGSubmittalStepUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Row of a submittal task. Status and assignee type stay raw strings, and response and completion
 * fields stay null until set.
 */
data class GGSubmittalTask(
  val uid: GGSubmittalTaskUid,
  val stepId: GGSubmittalStepUid,
  val status: String,
  val assignedTo: String,
  val assignedToType: String,
  val isRequired: Boolean,
  val stepDaysToRespond: Int?,
  val stepDueDate: RelativeDate?,
  val responseId: String?,
  val responseComment: String?,
  val respondedAt: AbsoluteDateTime?,
  val respondedBy: String?,
  val createdAt: AbsoluteDateTime,
  val createdBy: String,
  val updatedAt: AbsoluteDateTime,
  val updatedBy: String,
  val startedAt: AbsoluteDateTime?,
  val completedAt: AbsoluteDateTime?,
  val completedBy: String?
) {
  /**
   * One SQLDelight ColumnAdapter per column whose Kotlin type differs from its stored form. Uids
   * and dates are stored as String, while the day count is stored as Long. Nullable columns such
   * as respondedAt still take a non-null adapter type.
   */
  class Adapter(
    val uidAdapter: ColumnAdapter<GGSubmittalTaskUid, String>,
    val stepIdAdapter: ColumnAdapter<GGSubmittalStepUid, String>,
    val stepDaysToRespondAdapter: ColumnAdapter<Int, Long>,
    val stepDueDateAdapter: ColumnAdapter<RelativeDate, String>,
    val respondedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val startedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val completedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
  )
}
