/*
 * Sets up download sync for version-3 RFI types with the same pairing of request manager and
 * result manager as the RFI operation, and tags it with the RFIS service owner. Its serializer
 * function decodes RfiTypeV3Json items and RfiTypeUid deletions, which matches the operation's
 * declared response type.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiTypeV3Json
import kotlin.Lazy

/**
 * The item serializer and the deletion UID serializer must agree with the generic arguments in
 * rfiTypesV3SyncOperation's return type.
 */
internal fun RfiTypeResponseSerializerV3() =
    RfiDownloadSyncResponseJson.serializer(RfiTypeV3Json.serializer(), UidObjectJson.serializer(RfiTypeUid.serializer()))

/**
 * The parameter order differs from rfisSyncCommentsOperation because the feature-flag store comes
 * before network. No AppBuildFlags is taken, since the result manager needs only the repository
 * and its internal download sync state repository.
 */
internal fun DownloadSyncOperationFactory.rfiTypesV3SyncOperation(
    repository: ProjectObjectRepository,
    projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, RfiDownloadSyncResponseJson<RfiTypeV3Json, UidObjectJson<RfiTypeUid>>, ProjectObjectRepository> =
    DownloadSyncOperation(
        network = network,
        requestManager = RfiTypeV3DownloadRequestManager(
            repository.projectUid, repository, projectFeatureFlagsStore,
            network.forgeEnvironment
        ),
        resultManager = RfiTypesV3DownloadSyncResultManager(
            repository, repository.internalDownloadSyncStateRepository
        ),
        dataCollector = dataCollector,
        serviceOwner = BuildBESyncService.RFIS
    )
