/*
 * Maps an activity type's JSON form through kotlinx.serialization: its object type, name, color,
 * sort value, progress type and an optional progress unit.
 */
package com.ixlebex.pgfoundation.wire_internal.models.progressTracking

import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.progressTracking.ProgressType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The keys uid, name, color and sort keep their Kotlin names, and the other keys are renamed to
 * snake_case.
 */
@Serializable
data class PTActivityTypeJson(
    val uid: PTActivityTypeUid,
    @SerialName("object_type_uid") val objectTypeUid: PTObjectTypeUid,
    val name: String,
    val color: String,
    val sort: Int,
    @SerialName("progress_type") val progressType: WireEnum<ProgressType>,
    @SerialName("progress_unit") val progressUnit: String?,
)
