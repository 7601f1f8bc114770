/*
 * Builds a sync operation that runs the viewable cleanup applier, with the key-value store, when
 * the project's IN_PROJECT_SYNC flag is off, and otherwise only upserts a ViewableCleanup blob
 * entry with null fields. Either way the result is a success with zero counts, and any throwable
 * becomes a custom sync error response.
 */
package com.ixlebex.pgfoundation.viewables.sync

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ViewableCleanupBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync_internal.sync.SyncOperation

internal fun DownloadSyncOperationFactory.viewableCleanupSyncOperation(
    projectRepository: ProjectObjectRepository,
    binaryResourceDownloader: BinaryResourceDownloader?,
    keyValueStore: KeyValueStore?
): SyncOperation {
    return object : SyncOperation {
        override suspend fun sync(parentSpan: Span?): SyncOperationResponse {
            return try {
                // Flag off means the cleanup runs inline now; flag on defers it by recording the
                // blob identifier in the project sync blobs repository.
                if (!projectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(
                        IxleBexProjectFeatureFlag.IN_PROJECT_SYNC
                    )
                ) {
                    ViewableCleanupBlobApplier(
                        projectRepository, binaryResourceDownloader, keyValueStore
                    ).executeCleanup()
                } else {
                    projectRepository.projectSyncBlobsRepository.upsert(
                        BlobIdentifier.ViewableCleanup, null, null, null
                    )
                }
                // The zero counts and false are reported regardless of what the cleanup removed.
                SyncOperationResponse.Success(0, 0, 0, false)
            } catch (e: Throwable) {
                // Catching Throwable turns every failure, including a cancellation exception, into
                // an Error response instead of rethrowing it.
                SyncOperationResponse.Error(DownloadSyncError.CustomSyncError(e))
            }
        }
    }
}
