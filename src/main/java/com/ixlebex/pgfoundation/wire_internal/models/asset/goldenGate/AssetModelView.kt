/*
 * Describes one viewable of a model version: its identifiers, its name and a 3D flag, all required
 * when decoded.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate

import kotlinx.serialization.Serializable

@Serializable
data class AssetModelView(
    val modelVersionUrn: String,
    val id: String,
    val viewableName: String,
    val viewableGuid: String,
    val viewableId: String,
    val is3d: Boolean
)
