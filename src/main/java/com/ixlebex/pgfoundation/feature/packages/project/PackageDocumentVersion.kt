/*
 * Holds one stored document version row as an immutable value: its identity, parent document,
 * storage keys and size, internal and display version numbers, creation and update audit fields,
 * and derivative state. The nested Adapter bundles the SQLDelight column converters that map its
 * custom-typed fields to and from String columns.
 */
package com.ixlebex.pgfoundation.feature.packages.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Only bubbleUrn, mimeType and displayVersion may be null; internalVersion is always present.
 */
data class PackageDocumentVersion(
    val uid: DocumentVersionUid,
    val name: String,
    val documentUid: DocumentUid,
    val bubbleUrn: URN?,
    val storageBucketKey: String,
    val storageObjectKey: String,
    val storageSize: Long,
    val mimeType: String?,
    val internalVersion: Long,
    val displayVersion: Long?,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val createdByName: String,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String,
    val updatedByName: String,
    val derivativeState: DbEnum<DocumentDerivativeState>
) {
    /**
     * Each converter handles one of the six custom-typed fields. The other fields are plain String
     * or Long values and need no adapter.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<DocumentVersionUid, String>,
        val documentUidAdapter: ColumnAdapter<DocumentUid, String>,
        val bubbleUrnAdapter: ColumnAdapter<URN, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val derivativeStateAdapter: ColumnAdapter<DbEnum<DocumentDerivativeState>, String>
    )
}
