/*
 * Serializable push payload for one new progress log entry, recording a value against an activity
 * of an object together with creator and timestamp data. toProgressLog turns it into a
 * PTProgressLog domain value.
 */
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
 * userCreatedAt is required, while createdAt and userModifiedDate may be null. All three are
 * encoded through ISO8601DateTimeSerializer rather than the default serializer for
 * AbsoluteDateTime.
 */
@Serializable
class PTProgressLogCreatable(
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
     * Copies every field across by name, passing value as value_. Nulls carry over as they are,
     * with no check or conversion here.
     */
    fun toProgressLog() = PTProgressLog(
        uid = uid,
        activityUid = activityUid,
        value_ = value,
        createdBy = createdBy,
        userCreatedAt = userCreatedAt,
        createdAt = createdAt,
        userModifiedDate = userModifiedDate,
        createdByOxygenUid = createdByOxygenUid,
        objectUid = objectUid,
        activityTypeUid = activityTypeUid
    )
}
