package com.ixlebex.pgfoundation.feature.documents.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Row shape of a document. The reserved fields and displayVersion are nullable, unlike
 * internalVersion.
 */
data class DocumentV2(
    val uid: DocumentUid,
    val lineageUrn: URN,
    val latestBubbleUrn: URN?,
    val name: String,
    val description: String,
    val storageBucketKey: String,
    val storageObjectKey: String,
    val storageSize: Long,
    val mimeType: String?,
    val parentFolderUid: FolderUid,
    val internalVersion: Long,
    val displayVersion: Long?,
    val versionUid: DocumentVersionUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val createdByName: String,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String,
    val updatedByName: String,
    val reserved: Boolean,
    val reservedAt: AbsoluteDateTime?,
    val reservedBy: String?,
    val reservedByName: String?,
    val derivativeState: DbEnum<DocumentDerivativeState>
) {
    /**
     * Holds one SQLDelight ColumnAdapter for each column whose Kotlin type is not stored as is:
     * IDs, URNs, timestamps and derivativeState map to String. Nullable columns such as
     * latestBubbleUrn and reservedAt still take non-null adapters, because null is passed through
     * without calling the adapter.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<DocumentUid, String>,
        val lineageUrnAdapter: ColumnAdapter<URN, String>,
        val latestBubbleUrnAdapter: ColumnAdapter<URN, String>,
        val parentFolderUidAdapter: ColumnAdapter<FolderUid, String>,
        val versionUidAdapter: ColumnAdapter<DocumentVersionUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val reservedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val derivativeStateAdapter: ColumnAdapter<DbEnum<DocumentDerivativeState>, String>
    )
}
