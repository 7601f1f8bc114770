/*
 * Assembles a photo-tag download sync operation for one project from its request and result
 * managers.
 */
package com.ixlebex.pgfoundation.sync.types.photoTags

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.photoTag.PGPhotoTagDownloadSyncResponseJson

internal fun DownloadSyncOperationFactory.pgPhotoTagSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload,
        PGPhotoTagDownloadSyncResponseJson,
        ProjectObjectRepository> {

    // The request manager gets the repository's projectUid, so requests target the same project
    // whose repository receives the tags; dataCollector may be null.
    return DownloadSyncOperation(
        network,
        PGPhotoTagDownloadSyncRequestManager(repository.projectUid, repository),
        PGPhotoTagDownloadSyncResultManager(repository),
        dataCollector = dataCollector
    )
}

/**
 * Returns the generated kotlinx serializer for the photo-tag response, which the result manager
 * uses as its responseSerializer.
 */
internal fun PGPhotoTagResponseSerializer() = PGPhotoTagDownloadSyncResponseJson.serializer()
