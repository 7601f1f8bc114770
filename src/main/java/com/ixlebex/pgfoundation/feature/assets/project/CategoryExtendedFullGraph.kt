/*
 * Holds one asset category's identity, creation details, name, description, parent links, and its
 * root, active and has-children flags.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Here parentId may be null, but parentIds is always a non-null String.
 */
data class CategoryExtendedFullGraph(
	val uid: AssetCategoryUid,
	val createdAt: AbsoluteDateTime?,
	val createdBy: String?,
	val categoryName: String,
	val categoryDescription: String?,
	val parentId: String?,
	val isRoot: Boolean,
	val isActive: Boolean,
	val hasChildren: Boolean,
	val parentIds: String
)
