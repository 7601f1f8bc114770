package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * A data class that represents an asset category along with the count of assets that reside in the category
 */
data class CategoriesWithAssetsCount(
	val categoryUid: AssetCategoryUid,
	val categoryCreatedAt: AbsoluteDateTime?,
	val categoryCreatedBy: String?,
	val categoryName: String,
	val categoryDescription: String?,
	val parentId: String,
	val categoryIsRoot: Boolean,
	val categoryIsActive: Boolean,
	val assetsCount: Long,
	val hasChildren: Boolean
)
