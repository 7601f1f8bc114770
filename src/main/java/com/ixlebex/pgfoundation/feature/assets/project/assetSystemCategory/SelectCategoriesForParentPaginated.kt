/*
 * Holds one category record with nullable parents text but a required parentName, compared by all
 * six fields.
 */
package com.ixlebex.pgfoundation.feature.assets.project.assetSystemCategory

import com.ixlebex.pgfoundation.AssetSystemCategoryUid

data class SelectCategoriesForParentPaginated(
    val uid: AssetSystemCategoryUid,
    val name: String,
    val description: String?,
    val parents: String?,
    val isRoot: Boolean,
    val parentName: String
)
