/*
 * Maps one activity's JSON form through kotlinx.serialization, tying it to an activity type and an
 * object.
 */
package com.ixlebex.pgfoundation.wire_internal.models.progressTracking

import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are snake_case, and the key max is read into maxValue.
 */
@Serializable
data class PTActivityJson(
    val uid: PTActivityUid,
    @SerialName("pt_activity_type_uid") val activityTypeUid: PTActivityTypeUid,
    @SerialName("pt_object_uid") val objectUid: PTObjectUid,
    @SerialName("max") val maxValue: Float
)
