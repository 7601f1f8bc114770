/*
 * Pairs an object type uid with its display name.
 */
package com.ixlebex.pgfoundation.models.progressTracking

import com.ixlebex.pgfoundation.PTObjectTypeUid

data class PTObjectTypeModel (
    val uid: PTObjectTypeUid,
    val name: String
)
