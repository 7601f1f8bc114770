/*
 * Maps the documents domain model to the project-database Document row, copying each field
 * unchanged except the derivative state.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.models.extensions

import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.documents.project.Document

fun DocumentModel.asDatabase(): Document {
    // Arguments are positional, so their order must follow the Document constructor exactly;
    // swapping two fields of the same type would still compile. derivativeState is wrapped in
    // DbEnum.Value instead of being passed raw.
    return Document(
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
        DbEnum.Value(derivativeState)
    )
}
