/*
 * Holds one result row describing a document: its identity, storage location and size, version
 * numbers, audit fields, derivative state and optional path columns. As a data class, it compares
 * by value and offers copy for changing single fields.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Only the nullable properties may be left empty in a row: latestBubbleUrn, mimeType,
 * displayVersion, uidPath, relativeFilePath and type. Every other property must be supplied when
 * the row is built.
 */
data class SelectAllWithPathUnordered(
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
    val uidPath: String?,
    val relativeFilePath: String?,
    val type: BinaryType?
)
