/*
 * A serializable value holding only an object type and a location that may be null; unlike
 * PTObjectUpsertFieldValue, it has no activity list.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import kotlinx.serialization.Serializable

@Serializable
internal data class PTObjectUpsertFieldValueV1 constructor(
    val objectTypeUid: PTObjectTypeUid,
    val locationUid: GGLocationUid?,
)
