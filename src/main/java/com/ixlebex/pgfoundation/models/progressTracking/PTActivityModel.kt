/*
 * Describes an activity by its identifier, activity type and object, plus a Float maximum value
 * for its progress.
 */
package com.ixlebex.pgfoundation.models.progressTracking

import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid

data class PTActivityModel(
    val uid: PTActivityUid,
    val activityTypeUid: PTActivityTypeUid,
    val objectUid: PTObjectUid,
    val maxValue: Float
)
