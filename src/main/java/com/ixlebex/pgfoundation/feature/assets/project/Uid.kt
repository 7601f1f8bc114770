/*
 * Immutable system category record: name and isRoot are always required, while description and
 * both parentId and parentId_ may be null.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetSystemCategoryUid

data class Uid (
    val uid: AssetSystemCategoryUid,
    val name: String,
    val description: String?,
    val parentId: String?,
    val isRoot: Boolean,
    val parentId_: String?
)
