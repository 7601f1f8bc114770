package com.ixlebex.pgfoundation.models.progressTracking

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid

/**
 * Model used for upserting an object in Progress Tracking.
 */
data class PTObjectUpsertModel(
    val uid: PTObjectUid,
    val objectTypeUid: PTObjectTypeUid,
    val locationUid: GGLocationUid?
)
