/*
 * Holds one row of the filtered submittal package list.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Has the same fields and nullability as SelectAllListModels but is a separate type, so rows from
 * the two queries stay distinct.
 */
data class SelectFilteredListModels(
  val uid: SubmittalPackageUid,
  val name: String?,
  val customId: String?,
  val specSection: String?,
  val specSectionName: String?,
  val updatedAt: AbsoluteDateTime,
  val status: String
)
