/*
 * Wires up the package download sync. One function builds the serializer for the standard download
 * response, which carries PackageJson items and package uid objects. A
 * DownloadSyncOperationFactory extension builds a DownloadSyncOperation from a package request
 * manager, a package result manager, the network and an optional data collector.
 */
package com.ixlebex.pgfoundation.sync.types.packages

import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.packages.PackageJson

internal fun PackageResponseSerializer() = GGStandardDownloadSyncResponseJson.serializer(
    PackageJson.serializer(), UidObjectJson.serializer(
        PackageUid.serializer()
    )
)

/**
 * Both managers share the one repository. The request manager also takes the repository's project
 * uid and the network's forge environment, and a null dataCollector is passed through unchanged.
 */
internal fun DownloadSyncOperationFactory.packageSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
) =
    DownloadSyncOperation<
        SyncTokenSyncStatePayload,
        GGStandardDownloadSyncResponseJson<PackageJson, UidObjectJson<PackageUid>>,
        ProjectObjectRepository
    >(
        network = network,
        requestManager = PackageSyncDownloadSyncRequestManager(
            repository.projectUid, repository, network.forgeEnvironment
        ),
        resultManager = PackageSyncDownloadSyncResultManager(repository),
        dataCollector = dataCollector
    )
