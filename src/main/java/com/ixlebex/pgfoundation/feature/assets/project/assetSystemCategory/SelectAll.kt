/*
 * Holds one category record as an immutable value, compared and hashed by all six fields.
 */
package com.ixlebex.pgfoundation.feature.assets.project.assetSystemCategory

import com.ixlebex.pgfoundation.AssetSystemCategoryUid

data class SelectAll(
    val uid: AssetSystemCategoryUid,
    val name: String,
    val description: String?,
    val parentId: String?,
    val isRoot: Boolean,
    val parentId_: String?
)
