/*
 * Describes a serializable progress-tracking object whose snake_case JSON keys map onto Kotlin
 * properties, with an optional location.
 */
package com.ixlebex.pgfoundation.wire_internal.models.progressTracking

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type key here is object_type_uid; payloads naming it pt_object_type_uid match the V1 class
 * instead.
 */
@Serializable
data class PTObjectJson(
    val uid: PTObjectUid,
    @SerialName("object_type_uid")
    val objectTypeUid: PTObjectTypeUid,
    @SerialName("location_uid")
    val locationUid: GGLocationUid?,
    val number: Int,
)
