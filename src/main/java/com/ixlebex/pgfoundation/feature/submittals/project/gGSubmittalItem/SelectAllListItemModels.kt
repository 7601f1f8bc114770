/*
 * Carries the same seventeen item and package fields, in the same order and with the same
 * nullability, as ListItemForUid.
 */
package com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalItem

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Because this is a distinct data class, its values never equal ListItemForUid values even with
 * matching fields, and converting between the two means copying each field.
 */
data class SelectAllListItemModels(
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
