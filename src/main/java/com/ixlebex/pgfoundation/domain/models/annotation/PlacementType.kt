/*
 * Placement kinds. Each @SerialName matches the type string, so serialized and stored values
 * agree.
 */
package com.ixlebex.pgfoundation.domain.models.annotation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PlacementType(val type: String) {
    @SerialName("placement_2d")
    PLACEMENT_2D("placement_2d"),
    @SerialName("placement_3d")
    PLACEMENT_3D("placement_3d")
}
