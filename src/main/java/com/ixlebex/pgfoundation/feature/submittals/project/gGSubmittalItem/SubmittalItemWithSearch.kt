/*
 * Holds one immutable, flat record of a submittal item with nullable package fields, with the same
 * field names, types and order as SelectListItemModelsByUids.
 */
package com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalItem

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Only uid, title, identifier, specIdentifier and stateId are required; the other fields may be
 * null, and data-class equality compares every field.
 */
data class SubmittalItemWithSearch(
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
