/*
 * Carries one RFI list row; only dueDate, customIdentifier, createdAt and createdBy may be null,
 * and assignees come as one string.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class RfiListWithFilters(
  val uid: RfiUid,
  val title: String,
  val status: String,
  val dueDate: AbsoluteDateTime?,
  val customIdentifier: String?,
  val createdAt: AbsoluteDateTime?,
  val createdBy: String?,
  val userAssignees: String
)
