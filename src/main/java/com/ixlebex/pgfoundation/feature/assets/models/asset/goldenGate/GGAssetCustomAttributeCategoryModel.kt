/*
 * Immutable record holding a category id, a custom attribute id, a sort order and audit fields for
 * creation, update and deletion.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetCustomAttributeCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Every field but uid defaults to null, so the uid alone builds an instance.
 */
data class GGAssetCustomAttributeCategoryModel(
    val uid: AssetCustomAttributeCategoryUid,
    val createdAt: AbsoluteDateTime? = null,
    val createdBy: String? = null,
    val updatedAt: AbsoluteDateTime? = null,
    val updatedBy: String? = null,
    val deletedAt: AbsoluteDateTime? = null,
    val deletedBy: String? = null,
    val version: Long? = null,
    val isActive: Boolean? = null,
    val categoryId: String? = null,
    val customAttributeId: String? = null,
    val sortOrder: Long? = null,
)
