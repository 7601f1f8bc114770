/*
 * Carries one asset category, with its parent's id, name and id graph, as an immutable value.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Equality and hashing cover all eleven fields, including audit ones.
 */
data class CategoryFullGraph(
		val uid: AssetCategoryUid,
		val createdAt: AbsoluteDateTime?,
		val createdBy: String?,
		val categoryName: String,
		val categoryDescription: String?,
		val parentId: String?,
		val isRoot: Boolean,
		val isActive: Boolean,
		val globalUid: AssetCategoryGlobalUid?,
		val parentName: String,
		val parentIdsGraph: String?
)
