package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalStepUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/** A submittal item step. */
data class GGSubmittalStep constructor(
  val uid: GGSubmittalStepUid,
  val itemId: GGSubmittalItemUid,
  val status: String,
  val stepNumber: Int,
  val daysToRespond: Int?,
  val dueDate: RelativeDate?,
  val createdAt: AbsoluteDateTime,
  val createdBy: String,
  val updatedAt: AbsoluteDateTime,
  val updatedBy: String,
  val startedAt: AbsoluteDateTime?,
  val completedAt: AbsoluteDateTime?
) {
  /** Adapter required by sqlDelight. */
  class Adapter constructor(
    val uidAdapter: ColumnAdapter<GGSubmittalStepUid, String>,
    val itemIdAdapter: ColumnAdapter<GGSubmittalItemUid, String>,
    val stepNumberAdapter: ColumnAdapter<Int, Long>,
    val daysToRespondAdapter: ColumnAdapter<Int, Long>,
    val dueDateAdapter: ColumnAdapter<RelativeDate, String>,
    val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val startedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val completedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
  )
}
