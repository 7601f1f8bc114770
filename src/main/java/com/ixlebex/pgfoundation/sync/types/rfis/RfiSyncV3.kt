/*
 * Sets up download sync for version-3 RFIs. A request manager is scoped to the repository's
 * project, the lazy feature-flag store and the network's environment. A result manager is tied to
 * the repository and its internal download sync state repository, and DownloadSyncOperation runs
 * the two. The serializer function gives the matching response shape.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiV3Json
import kotlin.Lazy

/**
 * Items decode as RfiV3Json and deletions as UID objects holding RfiUid.
 */
internal fun RfiV3ResponseSerializer() =
    RfiDownloadSyncResponseJson.serializer(RfiV3Json.serializer(), UidObjectJson.serializer(RfiUid.serializer()))

/**
 * No serviceOwner is passed here, unlike the comment and RFI type operations, so
 * DownloadSyncOperation's own default for that parameter applies. dataCollector is nullable.
 */
internal fun DownloadSyncOperationFactory.rfisV3SyncOperation(
    repository: ProjectObjectRepository,
    projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, RfiDownloadSyncResponseJson<RfiV3Json, UidObjectJson<RfiUid>>, ProjectObjectRepository> =
    DownloadSyncOperation(
        network = network,
        requestManager = RfiV3DownloadSyncRequestManager(
            repository.projectUid, repository, projectFeatureFlagsStore,
            network.forgeEnvironment
        ),
        resultManager = RfiV3DownloadSyncResultManager(
            repository, repository.internalDownloadSyncStateRepository
        ),
        dataCollector = dataCollector
    )
