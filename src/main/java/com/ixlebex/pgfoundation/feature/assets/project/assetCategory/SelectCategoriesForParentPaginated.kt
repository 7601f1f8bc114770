/*
 * Holds one category row from a paginated listing of a parent's categories, carrying the category
 * name alongside its parent's name.
 */
package com.ixlebex.pgfoundation.feature.assets.project.assetCategory

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only createdAt, createdBy, categoryDescription, parents and globalUid may be null; data-class
 * equality compares all ten fields.
 */
data class SelectCategoriesForParentPaginated(
    val uid: AssetCategoryUid,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    val categoryName: String,
    val categoryDescription: String?,
    val parents: String?,
    val isRoot: Boolean,
    val isActive: Boolean,
    val globalUid: AssetCategoryGlobalUid?,
    val parentName: String
)
