/*
 * Holds one submittal item as a flat, immutable record that carries its own fields alongside
 * nullable fields for its package, with equality and copying over every field.
 */
package com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalV2Item

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Only uid, title, identifier, specIdentifier and stateId are non-null. The package fields, due
 * date and ball-in-court lists may be null, and a null list does not equal an empty one.
 */
data class SubmittalItemWithSearch(
    val uid: GGSubmittalItemUid,
    val packageUid: GGSubmittalPackageUid?,
    val title: String,
    val responseId: String?,
    val dueDate: RelativeDate?,
    val identifier: Int,
    val customIdentifier: String?,
    val specIdentifier: String,
    val ballInCourtType: String?,
    val ballInCourtUsers: List<String>?,
    val ballInCourtCompanies: List<String>?,
    val ballInCourtRoles: List<String>?,
    val statusId: String?,
    val stateId: String,
    val specTitle: String?,
    val packageIdentifier: Int?,
    val packageSpecIdentifier: String?,
    val packageTitle: String?,
    val manager: String?,
    val managerType: String?,
    val subcontractor: String?,
    val subcontractorType: String?,
)
