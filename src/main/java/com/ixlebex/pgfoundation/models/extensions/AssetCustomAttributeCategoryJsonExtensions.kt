/*
 * Builds the project AssetCustomAttributeCategory from its JSON wire form by copying every field
 * by name, with no transformation.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttributeCategory
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetCustomAttributeCategoryJson

/**
 * Named arguments keep the copy correct if the constructor's parameters are reordered, but a field
 * added to either type must be added here by hand.
 */
fun AssetCustomAttributeCategoryJson.convertToAssetCustomAttribute() =
    AssetCustomAttributeCategory(
        uid = this.uid,
        createdAt = this.createdAt,
        createdBy = this.createdBy,
        updatedAt = this.updatedAt,
        updatedBy = this.updatedBy,
        deletedAt = this.deletedAt,
        deletedBy = this.deletedBy,
        version = this.version,
        isActive = this.isActive,
        categoryId = this.categoryId,
        customAttributeId = this.customAttributeId,
        sortOrder = this.sortOrder
    )
