/*
 * Pairs a GGAssetListModel asset with a flag telling whether annotations exist.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin needs GGAssetListModel to be serializable too.
 */
@Serializable
data class GGAssetSheetViewModel(
    val asset: GGAssetListModel,
    val hasAnnotations: Boolean
)
