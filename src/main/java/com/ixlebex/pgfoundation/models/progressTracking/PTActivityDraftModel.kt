/*
 * Holds three identifiers of a progress-tracking activity draft: the activity itself, its object
 * and its activity type.
 */
package com.ixlebex.pgfoundation.models.progressTracking

import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid

data class PTActivityDraftModel(
    val ptActivityUid: PTActivityUid,
    val objectUid: PTObjectUid,
    val activityTypeUid: PTActivityTypeUid
)
