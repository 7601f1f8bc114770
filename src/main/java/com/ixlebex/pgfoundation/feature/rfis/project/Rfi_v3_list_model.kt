/*
 * Immutable row record for one RFI in a list: uid, title, status and the three assignee strings
 * are required, while every other field may be null.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Data-class equality and copy() span all sixteen properties, and the assignee strings share names
 * with the fields of the three assignee records.
 */
data class Rfi_v3_list_model  (
  val uid: RfiUid,
  val title: String,
  val status: String,
  val dueDate: AbsoluteDateTime?,
  val customIdentifier: String?,
  val scheduleImpact: String?,
  val costImpact: String?,
  val priority: String?,
  val createdAt: AbsoluteDateTime?,
  val createdBy: String?,
  val location: String?,
  val officialResponseStatus: String?,
  val rfiTypeId: RfiTypeUid?,
  val userAssignees: String,
  val roleAssignees: String,
  val companyAssignees: String
)
