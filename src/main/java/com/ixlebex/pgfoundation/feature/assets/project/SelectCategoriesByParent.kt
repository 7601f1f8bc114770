/*
 * Holds one asset category record as an immutable value whose equality, copy and destructuring
 * come from its fields.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * createdAt, createdBy, categoryDescription and parentId may be null; the name and all three flags
 * are always set.
 */
data class SelectCategoriesByParent(
    val uid: AssetCategoryUid,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    val categoryName: String,
    val categoryDescription: String?,
    val parentId: String?,
    val isRoot: Boolean,
    val isActive: Boolean,
    val hasChildren: Boolean
)
