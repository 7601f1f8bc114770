/*
 * Holds one asset stage row tied to an asset and to a target given as a type and id string pair,
 * with audit, lifecycle and work-count fields. The nested Adapter groups the SQLDelight column
 * adapters that convert the typed ids, timestamps and Int fields to their stored column types.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AssetStageUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only the ids, the bound pair and the creation time and creator are non-null, so a row can exist
 * before it is updated, deleted, started or completed. Work counts, version and the active flag
 * may also be absent.
 */
data class AssetStage(
    val uid: AssetStageUid,
    val assetUid: AssetUid,
    val boundType: String,
    val boundId: String,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val deletedAt: AbsoluteDateTime?,
    val deletedBy: String?,
    val isActive: Boolean?,
    val version: Int?,
    val completedWork: Int?,
    val unitOfWork: String?,
    val startedAt: AbsoluteDateTime?,
    val startedBy: String?,
    val completedAt: AbsoluteDateTime?,
    val completedBy: String?,
    val completionStatus: String?,
    val maxWork: Int?
) {
    /**
     * SQLDelight column adapters: ids and timestamps are stored as String, Int counts as Long.
     * Nullable columns use nullable adapters, and String fields need no adapter.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<AssetStageUid, String>,
        val assetUidAdapter: ColumnAdapter<AssetUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val deletedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val versionAdapter: ColumnAdapter<Int, Long>,
        val completedWorkAdapter: ColumnAdapter<Int, Long>,
        val startedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val completedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val maxWorkAdapter: ColumnAdapter<Int, Long>
    )
}
