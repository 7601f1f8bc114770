/*
 * Bundles an object type, its activities with their type models, and a location that may be null
 * into one serializable value.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import kotlinx.serialization.Serializable

@Serializable
internal data class PTObjectUpsertFieldValue constructor(
    val objectTypeUid: PTObjectTypeUid,
    val activities: List<PTActivityWithTypeModel>,
    val locationUid: GGLocationUid?,
)
