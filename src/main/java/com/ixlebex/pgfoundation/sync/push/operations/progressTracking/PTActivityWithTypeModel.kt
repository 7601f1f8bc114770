/*
 * Serializable record of an activity uid, its activity type uid, and a current value with its
 * maximum, each written under an explicit serial name.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The activity type uid is serialized under the key activity_uid, while the activity's own uid
 * uses uid.
 */
@Serializable
data class PTActivityWithTypeModel(

    @SerialName("uid")
    val uid: PTActivityUid,

    @SerialName("activity_uid")
    val activityTypeUid: PTActivityTypeUid,

    @SerialName("max")
    val maxValue: Float,

    @SerialName("value")
    val value: Float
)
