/*
 * Declares the fields a submittal list row must supply, as a sealed base. It is a smaller set than
 * the details model, adding specTitle and packageUid.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

sealed class GGSubmittalListItemModel {
    abstract val uid: GGSubmittalItemUid
    /**
     * Unlike the details model, stateId is nullable here, so a list row can have no state id.
     */
    abstract val stateId: String?
    abstract val statusId: String?
    abstract val responseId: String?
    abstract val title: String?
    abstract val identifier: Int
    abstract val packageIdentifier: Int?
    abstract val dueDate: RelativeDate?
    abstract val packageTitle: String?
    abstract val specTitle: String?
    abstract val specIdentifier: String
    abstract val packageSpecIdentifier: String?
    abstract val subcontractor: String?
    abstract val manager: String?
    abstract val packageUid: GGSubmittalPackageUid?
}
