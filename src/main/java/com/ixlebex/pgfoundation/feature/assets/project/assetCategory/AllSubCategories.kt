/*
 * Pairs a category uid and name with an optional parents string.
 */
package com.ixlebex.pgfoundation.feature.assets.project.assetCategory

import com.ixlebex.pgfoundation.AssetCategoryUid

data class AllSubCategories(
    val uid: AssetCategoryUid,
    val name: String,
    val parents: String?,
)
