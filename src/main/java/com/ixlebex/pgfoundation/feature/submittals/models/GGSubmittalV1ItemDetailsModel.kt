/*
 * Holds one submittal item's details as an immutable data class that overrides the
 * GGSubmittalItemDetailsModel properties and adds its own fields. Because it is a data class,
 * equals, hashCode, toString, copy and the componentN functions use every constructor parameter,
 * watchers list included. A change therefore means calling copy with new values, and two instances
 * compare equal only when all twenty-seven values match.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher

/**
 * The five properties without override (assignedTo, reviewer, consultantsList, ccList,
 * coReviewersList) live only on this subclass, so code holding a base-type reference must cast to
 * read them. Each is a single nullable String, unlike watchers, which is a typed list.
 */
data class GGSubmittalV1ItemDetailsModel(
    override val identifier: Int,
    override val specIdentifier: String,
    override val statusId: String?,
    override val stateId: String,
    override val title: String?,
    override val responseId: String?,
    override val respondedBy: String?,
    override val respondedAt: AbsoluteDateTime?,
    override val responseComment: String?,
    override val uid: GGSubmittalItemUid,
    override val description: String?,
    val assignedTo: String?,
    override val dueDate: RelativeDate?,
    override val specUid: GGSubmittalSpecUid?,
    override val revision: Int,
    override val priority: String?,
    override val typeUid: GGSubmittalTypeUid,
    override val manager: String?,
    val reviewer: String?,
    val consultantsList: String?,
    override val subcontractor: String?,
    val ccList: String?,
    override val watchers: List<GGSubmittalWatcher>,
    override val packageIdentifier: Int?,
    override val packageSpecIdentifier: String?,
    override val packageTitle: String?,
    val coReviewersList: String?
) : GGSubmittalItemDetailsModel()
