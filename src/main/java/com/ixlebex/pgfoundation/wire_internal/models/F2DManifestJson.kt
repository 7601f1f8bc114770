package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private val typesToSkip = setOf("Autodesk.CloudPlatform.PropertyDatabase")

@Serializable
data class F2DManifestJson(
    val assets: List<F2DAsset>
) {
    @Serializable
    data class F2DAsset(
        @SerialName("URI") val uri: String,
        val type: String,
        val mime: String
    )

    // Recomputed on every access; drops assets whose type exactly matches typesToSkip, keeping the
    // others in order.
    val filteredAssets: List<F2DAsset> get() = assets.filter { it.type !in typesToSkip }
}
