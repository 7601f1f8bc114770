/*
 * Serializable data holder pairing an object type uid with a name string.
 */
package com.ixlebex.pgfoundation.wire_internal.models.progressTracking

import com.ixlebex.pgfoundation.PTObjectTypeUid
import kotlinx.serialization.Serializable

@Serializable
data class PTObjectTypeJson(
    val uid: PTObjectTypeUid,
    val name: String
)
