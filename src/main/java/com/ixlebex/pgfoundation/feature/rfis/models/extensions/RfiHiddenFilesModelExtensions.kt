package com.ixlebex.pgfoundation.feature.rfis.models.extensions

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.feature.rfis.models.RfiHiddenFilesModel

internal fun RfiHiddenFilesModel.toDocumentModel(createDate: AbsoluteDateTime): DocumentModel  {
    return DocumentModel(
            documentUid = DocumentUid(id.toString()),
            lineageUrn = URN(lineageUrn),
            null,
            null,
            name = name ?: "",
            extension = "",
            mimeType = "",
            formattedExtension = "",
            size = 0L,
            null,
            folderUid = FolderUid(),
            companyUid = 0L,
            modifiedAt = 0L,
            versionUid = DocumentVersionUid(),
            createdAt = createDate,
            createdByOxygenId = createUserId ?: "",
            createdByName = createUserName ?: "",
            modifiedAtDate = createDate,
            modifiedByOxygenId =  createUserId ?: "",
            modifiedBy = createUserName ?: "",
            pdfOnlyPath = relativeFilePath,
            false,
            derivativeState = DocumentDerivativeState.NONE,
            isRfiHiddenFile = true)
}
