/*
 * Holds one submittal item record with its spec and package fields as an immutable value, with the
 * same properties as SelectAllListItemModelsSortByIdentifier but as a separate type.
 */
package com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalItem

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Every package field, packageUid included, is nullable, so a record can carry no package data,
 * and it never equals a SelectAllListItemModelsSortByIdentifier with matching values because they
 * are different classes.
 */
data class SelectAllOpenOrRequired(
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
    val reviewer: String?,
)
