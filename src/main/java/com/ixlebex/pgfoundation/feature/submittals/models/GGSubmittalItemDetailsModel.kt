/*
 * Declares the read-only fields every submittal item details object must supply, as a sealed base
 * whose concrete subclasses must live in the same package and module.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher

/**
 * Only revision, identifier, specIdentifier, typeUid, uid, watchers and stateId are non-null;
 * every other field may be null.
 */
sealed class GGSubmittalItemDetailsModel {
    abstract val uid: GGSubmittalItemUid
    abstract val title: String?
    abstract val dueDate: RelativeDate?
    abstract val revision: Int
    abstract val identifier: Int
    abstract val description: String?
    abstract val manager: String?
    abstract val subcontractor: String?
    abstract val watchers: List<GGSubmittalWatcher>
    abstract val priority: String?
    abstract val packageIdentifier: Int?
    abstract val packageSpecIdentifier: String?
    abstract val packageTitle: String?
    abstract val specIdentifier: String
    /**
     * typeUid is required, while specUid may be null, so an item can carry a spec identifier
     * string without a spec uid.
     */
    abstract val typeUid: GGSubmittalTypeUid
    abstract val specUid: GGSubmittalSpecUid?
    abstract val respondedBy: String?
    abstract val respondedAt: AbsoluteDateTime?
    abstract val responseComment: String?
    abstract val responseId: String?
    abstract val statusId: String?
    abstract val stateId: String
}
