/*
 * Holds boolean permission flags for asset, asset reference and asset markup operations, converted
 * to and from serialized form by kotlinx.serialization.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate

import kotlinx.serialization.Serializable

/**
 * The first six flags have no default, so decoding fails if any of them is missing; the bulk and
 * markup flags become false when absent.
 */
@Serializable
data class Abilities(
    val canCreateAssetReferences: Boolean,
    val canCreateAssets: Boolean,
    val canDeleteAssetReferences: Boolean,
    val canDeleteAssets: Boolean,
    val canUpdateAssets: Boolean,
    val canViewAllAssets: Boolean,
    val canBulkUpdateAssets: Boolean = false,
    val canBulkDeleteAssets: Boolean = false,
    val canUpdateAssetMarkups: Boolean = false,
    val canBulkUpdateAssetMarkups: Boolean = false,
    val canDeleteAssetMarkups: Boolean = false,
    val canBulkDeleteAssetMarkups: Boolean = false
)
