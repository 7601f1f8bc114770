package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.PTProgressLogUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTProgressLog

import kotlinx.serialization.Serializable

/**
 * A serializable version of the PTProgressLog model.
 */
@Serializable
class PTProgressLogV1Creatable(
        val uid: PTProgressLogUid,
        val activityUid: PTActivityUid,
        val objectUid: PTObjectUid,
        val activityTypeUid: PTActivityTypeUid,
        val value: Float,
        val createdBy: UserUid,
        @Serializable(ISO8601DateTimeSerializer::class)
        val userCreatedAt: AbsoluteDateTime,
        @Serializable(ISO8601DateTimeSerializer::class)
        val createdAt: AbsoluteDateTime?,
        @Serializable(ISO8601DateTimeSerializer::class)
        val userModifiedDate: AbsoluteDateTime?,
        val createdByOxygenUid: OxygenUid
) {

    /**
     * Method to hydrate a serialized log object
     */
    fun toProgressLog() = PTProgressLog(
            uid,
            activityUid,
            value,
            createdBy,
            userCreatedAt,
            createdAt,
            userModifiedDate,
            createdByOxygenUid,
            objectUid,
            activityTypeUid
    )

}
