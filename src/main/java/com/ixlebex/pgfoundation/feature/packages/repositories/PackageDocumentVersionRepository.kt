package com.ixlebex.pgfoundation.feature.packages.repositories

import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.packages.models.PackageDocumentVersionModel

/**
 * Read-only access to package document versions. The lookup by package returns DocumentModel rows,
 * not PackageDocumentVersionModel rows.
 */
public interface PackageDocumentVersionRepository {

    /**
     * Returns a [ListQuery] of [PackageDocumentVersionModel].
     */
    public fun all(): ListQuery<PackageDocumentVersionModel>

    /**
     * Returns a [ListQuery] of [DocumentModel]s associated with the [PackageUid].
     */
    public fun getAllByPackageUid(uid: PackageUid): ListQuery<DocumentModel>

    /**
     * Returns a [OneQuery] of [PackageDocumentVersionModel].
     */
    public fun getByDocumentVersionUid(uid: DocumentVersionUid): OneQuery<PackageDocumentVersionModel>
}
