/*
 * Wires photo-permission download sync together. A factory extension builds a
 * DownloadSyncOperation from a permission request manager and the permission result manager, both
 * bound to the same repository. A helper builds the page serializer that the result manager uses
 * to decode and re-encode responses.
 */
package com.ixlebex.pgfoundation.sync.types.photos

import com.ixlebex.pgfoundation.GGPhotoPermissionUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.photo.GGPhotoPermissionJson

/**
 * syncStatePersistence is the repository's own internalDownloadSyncStateRepository, so the
 * previous payload is read from the same repository the blobs are written to.
 */
internal fun DownloadSyncOperationFactory.ggPhotoPermissionSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network = network,
    requestManager = GGPhotoPermissionDownloadSyncRequestManager(
        repository.projectUid,
        repository
    ),
    resultManager = GGPhotoPermissionDownloadSyncResultManager(
        repository = repository,
        syncStatePersistence = repository.internalDownloadSyncStateRepository
    ),
    dataCollector = dataCollector
)

/**
 * Each call builds a new serializer from the permission model and uid serializers.
 */
fun GGPhotoPermissionResponseSerializer() = GGStandardDownloadSyncResponseJson.serializer(
    GGPhotoPermissionJson.serializer(),
    GGPhotoPermissionUid.serializer()
)
