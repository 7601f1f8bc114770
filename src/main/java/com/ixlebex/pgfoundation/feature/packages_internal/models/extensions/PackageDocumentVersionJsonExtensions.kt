/*
 * Converts a wire-format package document version into the project's PackageDocumentVersion.
 * versionNumber becomes internalVersion and revision becomes displayVersion. A missing storage
 * size becomes 0, and getOverallDerivativeState collapses the derivative states into one value.
 */
package com.ixlebex.pgfoundation.feature.packages_internal.models.extensions

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.packages.project.PackageDocumentVersion
import com.ixlebex.pgfoundation.wire_internal.models.packages.PackageDocumentVersionJson

internal fun PackageDocumentVersionJson.toDocumentVersion(): PackageDocumentVersion {
    // Because null storageSize is replaced with 0, a missing size and a real zero look the same
    // after conversion. The derivative state is computed rather than copied.
    return PackageDocumentVersion(
        uid = uid,
        name = name,
        documentUid = documentUid,
        bubbleUrn = bubbleUrn,
        storageBucketKey = storageBucketKey,
        storageObjectKey = storageObjectKey,
        storageSize = storageSize ?: 0, // Default to 0 if remote is null
        mimeType = mimeType,
        internalVersion = versionNumber,
        displayVersion = revision,
        createdAt = createdAt,
        createdBy = createdBy,
        createdByName = createdByName,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        updatedByName = updatedByName,
        derivativeState = DbEnum.Value(getOverallDerivativeState()),
    )
}
