/*
 * Holds the row-to-model mappers that the repository passes as function references to the
 * generated queries. SQLDelight calls a mapper positionally, so each parameter list must match the
 * column order of the query it is given to, and reordering a parameter silently shifts values
 * between same-typed fields. JvmName fixes the generated class name for JVM callers. Both mappers
 * pass NONE to enumValue as the default for the stored derivative state.
 */
@file:JvmName("PackageDocumentVersionRepositoryImplKt")

package com.ixlebex.pgfoundation.feature.packages_internal.impl.repositories

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.packages.models.PackageDocumentVersionModel

/**
 * Maps a row from selectByUid or selectAll one-to-one onto PackageDocumentVersionModel. Its only
 * conversion is the derivative-state enum, which uses NONE as the default.
 */
internal fun documentVersionModelMapper(
    uid: DocumentVersionUid,
    name: String,
    documentUid: DocumentUid,
    bubbleUrn: URN?,
    storageBucketKey: String,
    storageObjectKey: String,
    storageSize: Long,
    mimeType: String?,
    internalVersion: Long,
    displayVersion: Long?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    updatedByName: String,
    derivativeState: DbEnum<DocumentDerivativeState>
): PackageDocumentVersionModel =
    PackageDocumentVersionModel(
        uid = uid,
        name = name,
        documentUid = documentUid,
        bubbleUrn = bubbleUrn,
        storageBucketKey = storageBucketKey,
        storageObjectKey = storageObjectKey,
        storageSize = storageSize,
        mimeType = mimeType,
        internalVersion = internalVersion,
        displayVersion = displayVersion,
        createdAt = createdAt,
        createdBy = createdBy,
        createdByName = createdByName,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        updatedByName = updatedByName,
        derivativeState = derivativeState.enumValue(DocumentDerivativeState.NONE))

/**
 * Maps a row from selectByPackageUid to DocumentModel. uidPath is always null because the row
 * carries no path. hasViewableBubble is true only when type equals DOCUMENT_BUBBLE_MANIFEST, so
 * any other type, or a null type, gives false. versionUid and isLatestVersion are copied as they
 * come, so a package can list an older version with isLatestVersion false.
 */
internal fun documentModelWithBinaryTypeMapper(
    uid: DocumentUid,
    lineageUrn: URN,
    latestBubbleUrn: URN?,
    name: String,
    description: String,
    storageBucketKey: String,
    storageObjectKey: String,
    storageSize: Long,
    mimeType: String?,
    parentFolderUid: FolderUid,
    internalVersion: Long,
    displayVersion: Long?,
    versionUid: DocumentVersionUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    updatedByName: String,
    derivativeState: DbEnum<DocumentDerivativeState>,
    assetPath: String?,
    type: BinaryType?,
    isLatestVersion: Boolean,
): DocumentModel =
    DocumentModel(
        uid = uid,
        lineageUrn = lineageUrn,
        latestBubbleUrn = latestBubbleUrn,
        uidPath = null,
        name = name,
        description = description,
        storageBucketKey = storageBucketKey,
        storageObjectKey = storageObjectKey,
        storageSize = storageSize,
        mimeType = mimeType,
        parentFolderUid = parentFolderUid,
        internalVersion = internalVersion,
        displayVersion = displayVersion,
        versionUid = versionUid,
        createdAt = createdAt,
        createdBy = createdBy,
        createdByName = createdByName,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        updatedByName = updatedByName,
        assetPath = assetPath,
        hasViewableBubble = type == BinaryType.DOCUMENT_BUBBLE_MANIFEST,
        derivativeState = derivativeState.enumValue(DocumentDerivativeState.NONE),
        isLatestVersion = isLatestVersion
    )
