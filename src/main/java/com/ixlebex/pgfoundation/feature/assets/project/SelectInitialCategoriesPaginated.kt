/*
 * Holds one system category record: a name, an optional description and parent id, and a root
 * flag, compared by value.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetSystemCategoryUid

data class SelectInitialCategoriesPaginated(
    val uid: AssetSystemCategoryUid,
    val name: String,
    val description: String?,
    val parentId: String?,
    val isRoot: Boolean
)
