package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Submittal 2.0 specific representation of data in a submittal list item
 */
data class GGSubmittalV2ListItemModel(
    override val uid: GGSubmittalItemUid,
    override val packageUid: GGSubmittalPackageUid?,
    override val title: String?,
    override val responseId: String?,
    override val dueDate: RelativeDate?,
    override val identifier: Int,
    val customIdentifier: String?,
    override val specIdentifier: String,
    val ballInCourtType: String?,
    val ballInCourtUsers: List<String>?,
    val ballInCourtCompanies: List<String>?,
    val ballInCourtRoles: List<String>?,
    override val statusId: String?,
    override val stateId: String?,
    override val specTitle: String?,
    override val packageIdentifier: Int?,
    override val packageSpecIdentifier: String?,
    override val packageTitle: String?,
    override val manager: String?,
    val managerType: GGSubmittalAssigneeType?,
    override val subcontractor: String?,
    val subcontractorType: GGSubmittalAssigneeType?
) : GGSubmittalListItemModel()
