package com.ixlebex.av2foundation.wire

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Layer info wire structure for serialization.
 */
@Serializable
internal data class LayerInfoWire(
    val type: String,
    @SerialName("base_entity_uid")
    val baseEntityUid: String,
    @SerialName("base_entity_type")
    val baseEntityType: String? = null,
    @SerialName("layer_uid")
    val layerUid: String? = null,
    @SerialName("viewable_guid")
    val viewableGuid: String? = null,
    @SerialName("viewable_uid")
    val viewableUid: String? = null,
    @SerialName("viewable_id")
    val viewableId: String? = null,
)
