/*
 * Holds one result of a paginated category search by name as an immutable value, with typed uids
 * and nullable audit and description fields.
 */
package com.ixlebex.pgfoundation.feature.assets.project.assetCategory

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Data-class equality and copy cover all ten properties, including both parentName and
 * parentName_.
 */
data class SearchByCategoryNamePaginated(
    val uid: AssetCategoryUid,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    val parentName: String,
    val categoryDescription: String?,
    val parents: String?,
    val isRoot: Boolean,
    val isActive: Boolean,
    val globalUid: AssetCategoryGlobalUid?,
    val parentName_: String
)
