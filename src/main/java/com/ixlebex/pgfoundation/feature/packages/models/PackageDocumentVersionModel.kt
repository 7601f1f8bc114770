/*
 * Immutable record of one document version: its storage location, byte size and type, version
 * numbers, audit fields and derivative state.
 */
package com.ixlebex.pgfoundation.feature.packages.models

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState

/**
 * As a data class, equality and copy cover every field; bubbleUrn, mimeType and displayVersion may
 * be null, while internalVersion is always set.
 */
data class PackageDocumentVersionModel(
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
    val derivativeState: DocumentDerivativeState
)
