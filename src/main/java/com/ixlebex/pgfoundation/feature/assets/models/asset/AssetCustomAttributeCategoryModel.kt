/*
 * Holds one record carrying a category id and a custom attribute id under a required uid, with a
 * sort order, an active flag, a version, and created, updated and deleted timestamps and actors.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

import com.ixlebex.pgfoundation.AssetCustomAttributeCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Every field except uid defaults to null, so an instance can be built from the uid alone, and the
 * generated equality compares all twelve properties.
 */
data class AssetCustomAttributeCategoryModel(
    val uid : AssetCustomAttributeCategoryUid,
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
