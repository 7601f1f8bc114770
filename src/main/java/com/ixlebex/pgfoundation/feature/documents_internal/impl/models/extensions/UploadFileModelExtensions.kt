/*
 * Converts an upload's domain model into the UploadFileRecord kept in the database, copying its
 * fields and wrapping its enum-valued status and reason.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.models.extensions

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.documents.models.UploadFileModel
import com.ixlebex.pgfoundation.feature.documents.project.UploadFileRecord

/**
 * Only status and reason are transformed; every other value is passed through as is.
 */
fun UploadFileModel.toUploadFileRecord(): UploadFileRecord {
    // Positional arguments follow the UploadFileRecord constructor's order. A null reason stays
    // null, and a present one is wrapped in DbEnum.Value.
    return UploadFileRecord(
        uid,
        name,
        storageUrn,
        parentFolderUrn,
        parentFolderUid,
        parentFolderName,
        lineageUrn,
        documentUid,
        versionUrn,
        documentVersionUid,
        isNonConforming,
        createdAt,
        fileSize,
        binaryPath,
        DbEnum.Value(status),
        reason?.let { DbEnum.Value(it) },
        isPrechecked,
        operationUid
    )
}
