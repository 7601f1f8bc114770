package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/** Default row mapper; kept as a lambda because classes cannot implement function types above 22 parameters. */
internal val SelectDocumentByUidMapper: (DocumentUid, URN, URN?, String, String,
    String, String, Long, String?, FolderUid, Long, Long?,
    DocumentVersionUid, AbsoluteDateTime, String, String, AbsoluteDateTime, String, String,
    DbEnum<DocumentDerivativeState>, String?, String?, BinaryType?) -> SelectDocumentByUid = {
    uid,
    lineageUrn,
    latestBubbleUrn,
    name,
    description,
    storageBucketKey,
    storageObjectKey,
    storageSize,
    mimeType,
    parentFolderUid,
    internalVersion,
    displayVersion,
    versionUid,
    createdAt,
    createdBy,
    createdByName,
    updatedAt,
    updatedBy,
    updatedByName,
    derivativeState,
    uidPath,
    relativeFilePath,
    type ->
  SelectDocumentByUid(
    uid,
    lineageUrn,
    latestBubbleUrn,
    name,
    description,
    storageBucketKey,
    storageObjectKey,
    storageSize,
    mimeType,
    parentFolderUid,
    internalVersion,
    displayVersion,
    versionUid,
    createdAt,
    createdBy,
    createdByName,
    updatedAt,
    updatedBy,
    updatedByName,
    derivativeState,
    uidPath,
    relativeFilePath,
    type,
  )
}
