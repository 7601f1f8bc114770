/*
 * Holds the same fields as the paginated system category record plus parentId_, a second nullable
 * field kept separate from parentId.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetSystemCategoryUid

data class SelectRoot(
    val uid: AssetSystemCategoryUid,
    val name: String,
    val description: String?,
    val parentId: String?,
    val isRoot: Boolean,
    val parentId_: String?
)
