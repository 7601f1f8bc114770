/*
 * Holds a free-form surface type, serialized under the key surface_type.
 */
package com.ixlebex.av2foundation.measurements

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SurfaceInfo(
    @SerialName("surface_type") var surfaceType: String
)
