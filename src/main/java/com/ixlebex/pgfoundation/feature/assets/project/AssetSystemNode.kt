/*
 * Holds one asset system node row with audit fields, soft-delete fields that stay null until
 * deletion, a version number and its parent ids, plus the SQLDelight column adapters for that row.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AssetSystemNodeUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class AssetSystemNode(
    val uid: AssetSystemNodeUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String,
    val deletedAt: AbsoluteDateTime?,
    val deletedBy: String?,
    val isActive: Boolean,
    val version: Int,
    val entityType: String,
    val entityId: String,
    val parentIds: List<AssetSystemUid>,
) {
    /**
     * Maps the typed values to stored columns: the uid and timestamps to String, version from Int
     * to Long, and the whole parentIds list into a single String column.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<AssetSystemNodeUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val deletedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val versionAdapter: ColumnAdapter<Int, Long>,
        val parentIdsAdapter: ColumnAdapter<List<AssetSystemUid>, String>,
    )
}
