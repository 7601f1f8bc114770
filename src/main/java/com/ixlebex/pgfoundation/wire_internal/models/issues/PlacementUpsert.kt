package com.ixlebex.pgfoundation.wire_internal.models.issues

import com.ixlebex.av2foundation.geometry.Vector3
import com.ixlebex.pgfoundation.PlacementUid
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Wire model for creating or updating an issue placement.
 */
@Serializable
class PlacementUpsert(
    val uid: PlacementUid? = null,
    val externalId: String? = null,
    val layerInfo: LayerInfo,
    val objectId: String? = null,
    val position: Vector3,
    val type: String,
    // Kept as an unstructured JSON object rather than a modeled viewer state.
    val viewerState: JsonObject? = null,
) {
    /**
     * Layer reference for the placement. baseEntityUid, type and viewableGuid have no defaults, so
     * decoding fails when any is absent; the other uids default to null when missing.
     */
    @Serializable
    data class LayerInfo(
        val baseEntityUid: String,
        val layerUid: String? = null,
        val markupsViewableUid: String? = null,
        val type: String,
        val viewableGuid: String,
    )

    /**
     * Viewer state of a pin placement, held as a raw [JsonObject].
     */
    @Serializable
    data class PinViewerState(
        val blob: JsonObject
    )
}
