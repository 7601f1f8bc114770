/*
 * Groups an activity UID with its activity type UID and object UID as one value.
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid

data class ActivityUids(
    val activityUid: PTActivityUid,
    val activityTypeUid: PTActivityTypeUid,
    val objectUid: PTObjectUid
)
