/*
 * Layer kinds with wire strings; without @SerialName, serialization uses the constant names.
 */
package com.ixlebex.pgfoundation.domain.models.annotation

import kotlinx.serialization.Serializable

@Serializable
enum class LayerType(
    val type: String
) {
    LAYER_TYPE_3D("layer_3d"),
    LAYER_TYPE_2D_VIEWABLE("layer_2d_viewable"),
    LAYER_TYPE_2D("layer_2d")
}
