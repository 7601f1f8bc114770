/*
 * Holds one submittal item row together with fields from its package, flattened into a single
 * immutable value. The package fields (packageUid, packageIdentifier, packageSpecIdentifier,
 * packageTitle) are all nullable.
 */
package com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalItem

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Equality, hashCode and copy() come from the data class and cover all seventeen fields, so two
 * rows with the same uid are still unequal if any other field differs.
 */
data class ListItemForUid(
  val uid: GGSubmittalItemUid,
  val packageUid: GGSubmittalPackageUid?,
  val title: String,
  val responseId: String?,
  val dueDate: RelativeDate?,
  val identifier: Int,
  val specIdentifier: String,
  val assignedTo: String?,
  val statusId: String?,
  val stateId: String,
  val specTitle: String?,
  val packageIdentifier: Int?,
  val packageSpecIdentifier: String?,
  val packageTitle: String?,
  val manager: String?,
  val subcontractor: String?,
  val reviewer: String?
)
