/*
 * Assembles the GG photo tag download sync. A helper returns the generated serializer for the
 * photo tag response. A DownloadSyncOperationFactory extension combines the GG photo tag request
 * and result managers with the network and an optional data collector into one
 * DownloadSyncOperation.
 */
package com.ixlebex.pgfoundation.sync.types.photoTags

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.GGPhotoTagsSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.photoTag.GGPhotoTagDownloadSyncResponseJson

internal fun GGPhotoTagResponseSerializer() = GGPhotoTagDownloadSyncResponseJson.serializer()

/**
 * The request manager takes the feature flag store passed in here, while the result manager reads
 * its store from the repository. If the caller passes a different instance, the two may see
 * different flag values.
 */
internal fun DownloadSyncOperationFactory.ggPhotoTagSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
    projectFeatureFlagsStore: ProjectFeatureFlagsStore
) =
    DownloadSyncOperation<
        GGPhotoTagsSyncStatePayload,
        GGPhotoTagDownloadSyncResponseJson,
        ProjectObjectRepository
    >(
        network = network,
        requestManager = GGPhotoTagDownloadSyncRequestManager(
            repository.projectUid,
            repository,
            projectFeatureFlagsStore
        ),
        resultManager = GGPhotoTagDownloadSyncResultManager(repository),
        dataCollector = dataCollector
    )
