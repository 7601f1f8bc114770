/*
 * Row data for a list of submittal packages: the package uid, optional name and spec section
 * texts, the last update time and the status.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public data class SubmittalPackageListModel(
  val uid: SubmittalPackageUid,
  val name: String?,
  val customSpecSection: String?,
  val specSection: String?,
  val specSectionName: String?,
  val updatedAt: AbsoluteDateTime,
  val status: SubmittalStatus
)
