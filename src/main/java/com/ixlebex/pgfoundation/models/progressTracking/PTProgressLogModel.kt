/*
 * Holds one progress log as a value recorded against an activity, object and activity type,
 * together with the log's own uid, its creator and its timestamps.
 */
package com.ixlebex.pgfoundation.models.progressTracking

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.PTProgressLogUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Compared with PTProgressLogDraftModel, this adds uid and a nullable createdAt, names the user
 * and oxygen fields createdBy and createdByOxygenUid, and has no createActivityOperationString.
 */
data class PTProgressLogModel
(
    val uid: PTProgressLogUid,

    val activityUid: PTActivityUid,

    val objectUid: PTObjectUid,

    val activityTypeUid: PTActivityTypeUid,

    val value: Float,

    val createdBy: UserUid,

    val userCreatedAt: AbsoluteDateTime,

    val createdAt: AbsoluteDateTime?,

    val userModifiedDate: AbsoluteDateTime?,

    val createdByOxygenUid: OxygenUid
)
