/*
 * Immutable record of an activity type tied to one object type, holding display name, color, sort
 * position, progress type and an optional unit.
 */
package com.ixlebex.pgfoundation.models.progressTracking

import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.domain.models.progressTracking.ProgressType

data class PTActivityTypeModel(
    val uid: PTActivityTypeUid,
    val objectTypeUid: PTObjectTypeUid,
    val name: String,
    val color: String,
    val sort: Int,
    val progressType: ProgressType,
    val progressUnit: String?
)
