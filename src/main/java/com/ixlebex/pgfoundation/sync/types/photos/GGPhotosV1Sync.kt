/*
 * Builds the v1 photos download-sync operation. It pairs the v1 request manager with
 * GGPhotoV1DownloadSyncResultManager, which receives only the repository and the optional binary
 * resource downloader. No sync state persistence is passed, because that manager upserts its blob
 * with null payloads. A helper builds the serializer for pages of GGPhotoV1Json models keyed by
 * photo uid.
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
import com.ixlebex.pgfoundation.wire_internal.models.photo.GGPhotoV1Json

/**
 * The feature flag store goes only to the request manager.
 */
internal fun DownloadSyncOperationFactory.ggPhotoV1SyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    binaryResourceDownloader: BinaryResourceDownloader?,
    dataCollector: SyncDataCollector?,
    projectFeatureFlagsStore: ProjectFeatureFlagsStore
) = DownloadSyncOperation(
    network = network,
    requestManager = GGPhotoV1DownloadSyncRequestManager(
        repository.projectUid,
        repository,
        projectFeatureFlagsStore
    ),
    resultManager = GGPhotoV1DownloadSyncResultManager(
        repository = repository,
        binaryResourceDownloader = binaryResourceDownloader,
    ),
    dataCollector = dataCollector
)

/**
 * The V1 result manager's responseSerializer calls this, so blobs stored in the flag-on branch are
 * encoded with this shape.
 */
fun GGPhotoV1ResponseSerializer() = GGStandardDownloadSyncResponseJson.serializer(
    GGPhotoV1Json.serializer(),
    GGPhotoUid.serializer()
)
