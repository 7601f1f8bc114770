/*
 * Builds the v0 photos download-sync operation. It pairs the v0 request manager, which targets the
 * v0 path, with GGPhotoDownloadSyncResultManager. That result manager receives the optional binary
 * resource downloader and the repository's internal download sync state repository. A helper
 * builds the serializer for pages of GGPhotoJson models keyed by photo uid.
 */
package com.ixlebex.pgfoundation.sync.types.photos

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.photo.GGPhotoJson

/**
 * The feature flag store goes only to the request manager; the result manager gets the repository
 * and sync state persistence instead.
 */
internal fun DownloadSyncOperationFactory.ggPhotoSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    binaryResourceDownloader: BinaryResourceDownloader?,
    dataCollector: SyncDataCollector?,
    projectFeatureFlagsStore: ProjectFeatureFlagsStore
) = DownloadSyncOperation(
    network = network,
    requestManager = GGPhotoV0DownloadSyncRequestManager(
        repository.projectUid,
        repository,
        projectFeatureFlagsStore
    ),
    resultManager = GGPhotoDownloadSyncResultManager(
        repository = repository,
        binaryResourceDownloader = binaryResourceDownloader,
        syncStatePersistence = repository.internalDownloadSyncStateRepository,
    ),
    dataCollector = dataCollector
)

/**
 * Each call builds a new serializer from the v0 photo model and uid serializers.
 */
fun GGPhotoResponseSerializer() = GGStandardDownloadSyncResponseJson.serializer(
    GGPhotoJson.serializer(),
    GGPhotoUid.serializer()
)
