/*
 * Models one stored project document as an immutable row, together with the SQLDelight column
 * adapters needed to read and write its non-primitive columns. Values pass from the database
 * through the nested adapters into Document instances; nothing here holds shared state or needs a
 * call order.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * As a data class, two Documents are equal when every field matches, and copy() is the way to
 * change a field. Only latestBubbleUrn, mimeType and displayVersion may be null; storageBucketKey
 * together with storageObjectKey locates the stored object whose size is storageSize.
 */
data class Document(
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
    val derivativeState: DbEnum<DocumentDerivativeState>,
) {
    /**
     * SQLDelight column adapters for fields not stored as their Kotlin type: ids, URNs,
     * timestamps and derivativeState become text. latestBubbleUrnAdapter maps non-null
     * URNs, since SQLDelight passes only non-null values through it and keeps null as null.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<DocumentUid, String>,
        val lineageUrnAdapter: ColumnAdapter<URN, String>,
        val latestBubbleUrnAdapter: ColumnAdapter<URN, String>,
        val parentFolderUidAdapter: ColumnAdapter<FolderUid, String>,
        val versionUidAdapter: ColumnAdapter<DocumentVersionUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val derivativeStateAdapter: ColumnAdapter<DbEnum<DocumentDerivativeState>, String>,
    )
}
