package com.ixlebex.pgfoundation.models.progressTracking

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Model used for upserting a draft version of a progress log.
 *
 * This model does not contain the following from its non-draft counterpart: [PTProgressLogModel.uid, PTProgressLogModel.createdBy,
 * PTProgressLogModel.createdAt].
 */
data class PTProgressLogDraftModel(
    val activityUid: PTActivityUid,

    val objectUid: PTObjectUid,

    val activityTypeUid: PTActivityTypeUid,

    val value: Float,

    val userUid: UserUid,

    val userCreatedAt: AbsoluteDateTime,

    val userModifiedDate: AbsoluteDateTime?,

    val oxygenUid: OxygenUid,

    val createActivityOperationString: String
)
