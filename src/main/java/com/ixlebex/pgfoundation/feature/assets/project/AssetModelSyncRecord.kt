package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AssetModelSyncRecordUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN

/**
 * updatedBy is non-null even when updatedAt is null.
 */
data class AssetModelSyncRecord(

    val uid: AssetModelSyncRecordUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String,
    val deletedAt: AbsoluteDateTime?,
    val isActive: Boolean?,
    val version: Long?,
    val projectId: ProjectUid,
    val modelLineageUrn: URN,
    val modelSvf2Id: Long?,
    val assetId: AssetUid,
    val syncedModelVersionUrn: URN,
    val syncedModelVersionNumber: Long?,
    val viewIds: List<String>?,
) {
    /**
     * Holds one adapter per column whose Kotlin type has no built-in SQL mapping. Timestamps are
     * stored as String, as are ids and URNs, and the view id list as one String. SQLDelight skips
     * the adapter when a nullable column is NULL.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<AssetModelSyncRecordUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val deletedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val projectIdAdapter: ColumnAdapter<ProjectUid, String>,
        val modelLineageUrnAdapter: ColumnAdapter<URN, String>,
        val assetIdAdapter: ColumnAdapter<AssetUid, String>,
        val syncedModelVersionUrnAdapter: ColumnAdapter<URN, String>,
        val viewIdsAdapter: ColumnAdapter<List<String>, String>,
    )
}
