/*
 * Assembles the download sync operation for location documents by pairing the request and result
 * managers with the network and an optional data collector, tagged with the LOCATIONS service
 * owner. It also exposes the response serializer, which the result manager uses as its
 * responseSerializer and when encoding blobs.
 */
package com.ixlebex.pgfoundation.sync.types.location

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.location.LocationDocumentJson

private const val TAG = "LocationDocumentsSync"

/**
 * The same repository feeds both managers, and the Forge environment is read from the network
 * object.
 */
internal fun DownloadSyncOperationFactory.ggLocationDocumentsSyncOperation(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network = network,
    requestManager = LocationDocumentsDownloadSyncRequestManager(
        projectUid, repository, network.forgeEnvironment
    ),
    resultManager = LocationDocumentsDownloadSyncResultManager(repository),
    dataCollector = dataCollector,
    serviceOwner = BuildBESyncService.LOCATIONS
)

/**
 * Both type parameters use LocationDocumentJson, so current and deleted entries share one element
 * serializer.
 */
fun LocationDocumentsResponseSerializer() = GGStandardDownloadSyncResponseJson.serializer(
    LocationDocumentJson.serializer(),
    LocationDocumentJson.serializer()
)
