/*
 * Maps a domain Document onto a DocumentDetailItem in a single call, copying most fields by name
 * and converting the few that differ in type.
 */
package com.ixlebex.android.components.documents

import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.pgfoundation.domain.models.URN

/**
 * Timestamps become epoch milliseconds, and the path is always wrapped as Path.Document, never
 * Attachment. sequence fills documentRevision and tipVersionUrn fills versionURN. Each URN stays
 * null when its string is null.
 */
fun Document.toDocumentDetailItem(): DocumentDetailItem {
    return DocumentDetailItem(
        documentUid = uid,
        documentRevision = sequence,
        title = name,
        fileType = fileType,
        sourceName = sourceName,
        createdAt = createdAt.toEpochMilli(),
        updatedAt = updatedAt.toEpochMilli(),
        path = DocumentDetailItem.Path.Document(path),
        relativePath = relativePath,
        projectMode = projectMode,
        shouldOpenInLmv = shouldOpenInLmv,
        versionURN = tipVersionUrn?.let { URN(it) },
        lineageURN = lineageUrn?.let { URN(it) },
        isFDX = isFDX,
        description = description,
        derivativeState = derivativeState,
        isOpenable = isOpenable,
        mimeType = mimeType
    )
}
