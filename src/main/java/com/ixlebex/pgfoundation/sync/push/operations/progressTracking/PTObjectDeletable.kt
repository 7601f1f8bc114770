/*
 * Serializable wrapper holding one object uid, serialized under its property name uid.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.PTObjectUid
import kotlinx.serialization.Serializable

@Serializable
data class PTObjectDeletable(

    val uid: PTObjectUid

)
