/*
 * Assembles the download sync operation for RFI external users by pairing its request manager and
 * result manager with the network and an optional data collector. Both managers are given
 * repository.internalDownloadSyncStateRepository, so they read and write sync state in the same
 * store.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.user.ProjectUserEntityJson

import kotlinx.serialization.KSerializer

internal fun DownloadSyncOperationFactory.rfiExternalUsersSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
    projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>
): DownloadSyncOperation<
        SyncTokenSyncStatePayload,
        RfiDownloadSyncResponseJson<ProjectUserEntityJson, UidObjectJson<UserUid>>,
        ProjectObjectRepository
        > = DownloadSyncOperation(
    network = network,
    requestManager = RfiExternalUsersRequestManager(repository.projectUid, repository, network.forgeEnvironment, projectFeatureFlagsStore),
    resultManager = RfiExternalUsersDownloadSyncResultManager(
        repository,
        repository.internalDownloadSyncStateRepository
    ),
    dataCollector = dataCollector
)

/**
 * Builds the serializer for the generic response from the user-entity and uid-object element
 * serializers; it is what the result manager exposes as responseSerializer.
 */
internal fun RfiExternalUsersSerializer(): KSerializer<RfiDownloadSyncResponseJson<ProjectUserEntityJson, UidObjectJson<UserUid>>> {
    return RfiDownloadSyncResponseJson.serializer(
        ProjectUserEntityJson.serializer(),
        UidObjectJson.serializer(UserUid.serializer())
    )
}
