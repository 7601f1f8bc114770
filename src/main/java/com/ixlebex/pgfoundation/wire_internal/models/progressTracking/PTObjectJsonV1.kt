package com.ixlebex.pgfoundation.wire_internal.models.progressTracking

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// V1 PTObject, to handle differently named object type uid field
@Serializable
internal data class PTObjectJsonV1(
    val uid: PTObjectUid,
    @SerialName("pt_object_type_uid")
    val objectTypeUid: PTObjectTypeUid,
    @SerialName("location_uid")
    val locationUid: GGLocationUid?,
    val number: Int,
)
