/*
 * Wires RFI response download sync together. One helper builds the serializer for the download
 * response. An extension on DownloadSyncOperationFactory assembles a DownloadSyncOperation from
 * the network, a request manager and a result manager.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiResponsesJson
import kotlinx.serialization.KSerializer

/**
 * Builds the generic response serializer with RfiResponsesJson and UidObjectJson of RfiResponseUid
 * as its two type arguments; each call creates a new serializer.
 */
internal fun RfiResponseJsonResponseSerializer(): KSerializer<RfiResponsesWithDraftsDownloadResponseJson<RfiResponsesJson, UidObjectJson<RfiResponseUid>>> =
    RfiResponsesWithDraftsDownloadResponseJson.serializer(
        RfiResponsesJson.serializer(),
        UidObjectJson.serializer(RfiResponseUid.serializer())
    )

/**
 * The same internalDownloadSyncStateRepository goes to the request manager's base class and, as
 * SyncStatePersistence, to the result manager, so both work against one stored sync state.
 */
internal fun DownloadSyncOperationFactory.rfiResponsesSyncOperation(
    repository: ProjectObjectRepository,
    projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, RfiResponsesWithDraftsDownloadResponseJson<RfiResponsesJson, UidObjectJson<RfiResponseUid>>, ProjectObjectRepository> = DownloadSyncOperation(
    network,
    RfiResponsesDownloadRequestManager(
        repository.projectUid,
        repository,
        projectFeatureFlagsStore,
        network.forgeEnvironment
    ),
    RfiResponsesDownloadSyncResultManager(
        repository,
        repository.internalDownloadSyncStateRepository,
        projectFeatureFlagsStore
    ),
    dataCollector = dataCollector
)
