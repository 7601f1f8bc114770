/*
 * Immutable holder of permission level strings and individual asset, reference and markup flags,
 * with two derived booleans that each combine several of those flags.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetPermissionUid

data class GGAssetPermissionsModel(
        val uid: AssetPermissionUid,
        val permissionLevels: List<String>,
        val isProjectAdmin: Boolean,
        val canCreateAssetReferences: Boolean,
        val canCreateAssets: Boolean,
        val canDeleteAssetReferences: Boolean,
        val canDeleteAssets: Boolean,
        val canUpdateAssets: Boolean,
        val canViewAllAssets: Boolean,
        val canBulkDeleteAssets: Boolean,
        val canBulkUpdateAssets: Boolean,
        val canUpdateAssetMarkups: Boolean,
        val canBulkUpdateAssetMarkups: Boolean,
        val canDeleteAssetMarkups: Boolean,
        val canBulkDeleteAssetMarkups: Boolean
) {
    /**
     * Computed once at construction; true only when all six asset flags hold, while the markup
     * flags play no part.
     */
    val hasAssetsFullControl = canViewAllAssets && canCreateAssets && canUpdateAssets && canDeleteAssets &&
            canBulkUpdateAssets && canBulkDeleteAssets

    /**
     * True only when both the create and delete reference flags hold.
     */
    val hasAssetReferencesFullControl = canCreateAssetReferences && canDeleteAssetReferences
}
