/*
 * Holds one submittal row as a data class with read-only properties, filling in the
 * GGSubmittalListItemModel base. Most fields may be null, but identifier and specIdentifier are
 * always present.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * assignedTo and reviewer are the only properties that override nothing, so code that holds just
 * the base type cannot read them.
 */
data class GGSubmittalV1ListItemModel(
    override val uid: GGSubmittalItemUid,
    override val packageUid: GGSubmittalPackageUid?,
    override val title: String?,
    override val responseId: String?,
    override val dueDate: RelativeDate?,
    override val identifier: Int,
    override val specIdentifier: String,
    val assignedTo: String?,
    override val statusId: String?,
    override val stateId: String?,
    override val specTitle: String?,
    override val packageIdentifier: Int?,
    override val packageSpecIdentifier: String?,
    override val packageTitle: String?,
    override val manager: String?,
    override val subcontractor: String?,
    val reviewer: String?
) : GGSubmittalListItemModel()
