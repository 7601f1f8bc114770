/*
 * Holds one row of the full submittal package list, keyed by package uid.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Uid, updatedAt and status are always present; every other field may be null.
 */
data class SelectAllListModels(
  val uid: SubmittalPackageUid,
  val name: String?,
  val customId: String?,
  val specSection: String?,
  val specSectionName: String?,
  val updatedAt: AbsoluteDateTime,
  val status: String
)
