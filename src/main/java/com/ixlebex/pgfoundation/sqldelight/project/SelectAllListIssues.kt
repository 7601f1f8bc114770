package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Summary projection of an issue for the issue list, including custom fields and locations.
 */
data class SelectAllListIssues(
  val uid: GGIssueUid,
  val title: String,
  val status: String,
  val displayId: Long?,
  val typeUid: GGIssueTypeUid?,
  val assignees: String?,
  val locationUid: GGLocationUid?,
  val dueDate: RelativeDate?,
  val startDate: RelativeDate?,
  val createdAt: AbsoluteDateTime?,
  val rootCauseUid: GGRootCauseUid?,
  val customFields: String?,
  val latitude: Double?,
  val longitude: Double?
)
