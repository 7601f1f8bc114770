/*
 * Provides a sync operation that cleans up package document versions instead of downloading data.
 * The IN_PROJECT_SYNC project flag decides the path. When the flag is off, the cleanup runs at
 * once through a PackageDocumentVersionCleanupBlobApplier. When it is on, a
 * CleanPackageDocumentVersion entry with null values is upserted into the sync blobs repository
 * instead. Either way the operation reports success with zero pages and zero counts.
 */
package com.ixlebex.pgfoundation.sync.types.packages

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PackageDocumentVersionCleanupBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync_internal.sync.SyncOperation

private const val TAG = "PackageDocumentVersionCleanupSync"

internal fun DownloadSyncOperationFactory.packageDocumentVersionCleanupSyncOperation(
    projectRepository: ProjectObjectRepository,
) = object : SyncOperation {
    override suspend fun sync(
        parentSpan: Span?,
    ): SyncOperationResponse {
        return try {
            if (!projectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
                // if we are still on GG sync path, apply the cleanup logic
                PackageDocumentVersionCleanupBlobApplier(
                    objectRepository = projectRepository,
                ).executeCleanup()
            } else {
                // otherwise, enqueue it for in-project
                projectRepository.projectSyncBlobsRepository.upsert(
                    BlobIdentifier.CleanPackageDocumentVersion,
                    null,
                    null,
                    null,
                )
            }
            // The counts are zero because nothing is downloaded, so cleaned-up versions do not
            // show up in them.
            SyncOperationResponse.Success(
                pages = 0,
                newOrUpdatedCount = 0,
                deletedCount = 0,
                overwrite = false,
            )
        } catch (error: Throwable) {
            // Any Throwable from the flag lookup, the cleanup or the upsert is wrapped as a custom
            // sync error instead of propagating to the caller.
            SyncOperationResponse.Error(
                DownloadSyncError.CustomSyncError(
                    error = error,
                ),
            )
        }
    }
}
