package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Asset category record.
 * @property uid Unique identifier for the Category.
 * @property createdAt Timestamp when the Category was created.
 * @property createdBy ID of the user who created the Category.
 * @property categoryName Name of the Category.
 * @property categoryDescription Description of the Category.
 * @property parentId Unique identifier of the parent Category, if any.
 * @property isRoot Whether the Category is the root category in a Category tree.
 * @property isActive Whether the category is active.
 * @property globalUid Global category unique identifier.
 */
data class AssetCategory(
    val uid: AssetCategoryUid,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    val categoryName: String,
    val categoryDescription: String?,
    val parentId: String?,
    val isRoot: Boolean,
    val isActive: Boolean,
    val globalUid: AssetCategoryGlobalUid?,
) {
    /**
     * Holds column adapters only for the uid, createdAt and globalUid columns, which are stored as
     * strings and converted to their typed values. The other columns are read as plain types and
     * need no adapter.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<AssetCategoryUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val globalUidAdapter: ColumnAdapter<AssetCategoryGlobalUid, String>,
    )
}
