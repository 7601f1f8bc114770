/*
 * Builds a sync operation that either runs the annotation document cleanup right away or only
 * records an AnnotationDocumentCleanup blob entry with null fields, depending on the project's
 * IN_PROJECT_SYNC flag. Both paths report success with zero counts, and any throwable is caught
 * and returned as a custom sync error instead of being thrown.
 */
package com.ixlebex.pgfoundation.viewables.sync

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AnnotationDocumentCleanupBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync_internal.sync.SyncOperation

internal fun DownloadSyncOperationFactory.annotationDocumentCleanupSyncOperation(
    projectRepository: ProjectObjectRepository,
    binaryResourceDownloader: BinaryResourceDownloader?
): SyncOperation {
    return object : SyncOperation {
        override suspend fun sync(parentSpan: Span?): SyncOperationResponse {
            return try {
                // With the flag off the cleanup work happens inside this call; with it on the
                // cleanup is deferred by upserting the blob identifier into the project sync blobs
                // repository.
                if (!projectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(
                        IxleBexProjectFeatureFlag.IN_PROJECT_SYNC
                    )
                ) {
                    AnnotationDocumentCleanupBlobApplier(
                        projectRepository, binaryResourceDownloader
                    ).executeCleanup()
                } else {
                    projectRepository.projectSyncBlobsRepository.upsert(
                        BlobIdentifier.AnnotationDocumentCleanup, null, null, null
                    )
                }
                // The zero counts and false are returned whatever the cleanup actually changed.
                SyncOperationResponse.Success(0, 0, 0, false)
            } catch (e: Throwable) {
                // Catching Throwable means any failure, a cancellation exception included, comes
                // back as an Error response instead of propagating.
                SyncOperationResponse.Error(DownloadSyncError.CustomSyncError(e))
            }
        }
    }
}
