/*
 * Holds one asset custom attribute category row: every column except the uid may be null, and the
 * nested Adapter bundles the SQLDelight converters for columns stored as text.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AssetCustomAttributeCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Database row for an asset custom attribute category.
 */
data class AssetCustomAttributeCategory (
    val uid: AssetCustomAttributeCategoryUid,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val deletedAt: AbsoluteDateTime?,
    val deletedBy: String?,
    val version: Long?,
    val isActive: Boolean?,
    val categoryId: String?,
    val customAttributeId: String?,
    val sortOrder: Long?
) {
    /**
     * Carries four converters, one for the uid and one for each of the created, updated and
     * deleted timestamps, each mapping to a String column; the other columns have no converter
     * here.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<AssetCustomAttributeCategoryUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val deletedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
    )
}
