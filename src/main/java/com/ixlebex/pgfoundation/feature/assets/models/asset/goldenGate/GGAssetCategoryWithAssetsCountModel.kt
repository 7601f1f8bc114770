/*
 * Serializable asset category record that also carries how many assets it holds and whether it has
 * child categories.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * createdAt is transient, so serialization skips it and decoding always yields null; fields
 * without defaults must appear in the input.
 */
@Serializable
data class GGAssetCategoryWithAssetsCountModel(
    val uid: AssetCategoryUid,
    @Transient val createdAt: AbsoluteDateTime? = null,
    val createdBy: String? = null,
    val assetCategoryName: String,
    val assetCategoryDescription: String? = null,
    val parentId: String? = null,
    val isRoot: Boolean,
    val isActive: Boolean,
    val assetsCount: Long,
    val hasChildren: Boolean
)
