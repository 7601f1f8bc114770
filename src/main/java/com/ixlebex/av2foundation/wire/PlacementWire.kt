/*
 * Maps one placement JSON object to Kotlin through kotlinx.serialization, with snake_case keys
 * renamed by SerialName and viewer_state read into a String by ViewerStateSerializer.
 */
package com.ixlebex.av2foundation.wire

import com.ixlebex.av2foundation.annotations.ViewerStateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only transform and published lack defaults, so decoding input without either field fails; every
 * other absent field becomes null.
 */
@Serializable
internal data class PlacementWire(
    val uid: String? = null,
    val type: String? = null,
    @SerialName("generated_by") val generatedBy: String? = null,
    @SerialName("layer_info") val layerInfo: LayerInfoWire? = null,
    val transform: List<Float>,
    val z: Double? = null,
    val lock: String? = null,
    val published: Boolean,
    @SerialName("object_id") val objectId: String? = null,
    @SerialName("external_id") val externalId: String? = null,
    @Serializable(with = ViewerStateSerializer::class) @SerialName("viewer_state")
    val viewerState: String? = null,
)
