/*
 * Holds one document row as an immutable value: identity, storage location and size, version
 * numbers, audit names and times, reservation state and display fields, with nullable types
 * marking the columns that may be absent.
 */
package com.ixlebex.pgfoundation.sqldelight.projectdev

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * As a data class, equals, hashCode, toString and copy cover all thirty properties, and componentN
 * follows declaration order, so reordering parameters silently shifts destructuring positions; the
 * non-null reserved flag is not checked against the nullable reservedAt, reservedBy and
 * reservedByName.
 */
data class SelectByParentFolderUid(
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
    val derivativeState: DbEnum<DocumentDerivativeState>,
    val uidPath: String?,
    val relativeFilePath: String?,
    val type: BinaryType?,
    val attributes: String?,
    val label: String?,
    val iconValue: String?
)
