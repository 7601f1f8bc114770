/*
 * Builds a DocumentModel from an RFI hidden file and marks it with isRfiHiddenFile set to true.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.extensions

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.feature.rfis.models.RfiHiddenFilesModel

/**
 * Only the uid, lineage URN, name, creator fields and relativeFilePath come from the model.
 * Storage keys, size and versions are empty or zero, and the folder and version uids use
 * no-argument constructors. The given createDate fills both createdAt and updatedAt. A missing
 * name or creator becomes an empty string, and the creator also stands as the last updater.
 */
internal fun RfiHiddenFilesModel.toDocumentModel(createDate: AbsoluteDateTime): DocumentModel  {
    return DocumentModel(
            uid = DocumentUid(id.toString()),
            lineageUrn = URN(lineageUrn),
            null,
            null,
            name = name ?: "",
            description = "",
            storageBucketKey = "",
            storageObjectKey = "",
            storageSize = 0L,
            null,
            parentFolderUid = FolderUid(),
            internalVersion = 0L,
            displayVersion = 0L,
            versionUid = DocumentVersionUid(),
            createdAt = createDate,
            createdBy = createUserId ?: "",
            createdByName = createUserName ?: "",
            updatedAt = createDate,
            updatedBy =  createUserId ?: "",
            updatedByName = createUserName ?: "",
            assetPath = relativeFilePath,
            false,
            derivativeState = DocumentDerivativeState.NONE,
            isRfiHiddenFile = true)
}
