/*
 * Immutable value pairing an asset uid and client-side id with its category; status label, status
 * colour and location default to null when omitted.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.models.location.GGLocationModel

data class GGAssetMarkupLinkModel(
    val uid: AssetUid,
    val clientAssetId: String,
    val statusLabel: String? = null,
    val statusColor: String? = null,
    val category: GGAssetCategoryModel,
    val location: GGLocationModel? = null
)
