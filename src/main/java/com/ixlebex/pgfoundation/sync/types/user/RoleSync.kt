/*
 * Wires up the role download sync. A serializer binds the generic response type to role models,
 * and a factory extension pairs a request manager and a result manager over the same project
 * repository.
 */
package com.ixlebex.pgfoundation.sync.types.user

import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.role.RoleJson
import kotlinx.serialization.KSerializer

/**
 * Binds the generic response serializer to RoleJson models and RoleUid ids.
 * RoleDownloadSyncResultManager uses it as its responseSerializer, which also re-encodes responses
 * that are stored as blobs.
 */
@JvmSynthetic
internal fun RoleSerializer(): KSerializer<GGStandardDownloadSyncResponseJson<RoleJson, RoleUid>> =
    GGStandardDownloadSyncResponseJson.serializer(
        RoleJson.serializer(),
        RoleUid.serializer()
    )

@JvmSynthetic
internal fun DownloadSyncOperationFactory.roleSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
    keyValueStore: KeyValueStore?
): DownloadSyncOperation<SyncTokenSyncStatePayload, GGStandardDownloadSyncResponseJson<RoleJson, RoleUid>, ProjectObjectRepository> =
    DownloadSyncOperation(
        network = network,
        requestManager = RoleDownloadSyncRequestManager(
            projectUid = repository.projectUid,
            repository = repository,
            environment = network.forgeEnvironment
        ),
        resultManager = RoleDownloadSyncResultManager(
            repository = repository,
            keyValueStore = keyValueStore,
            syncStatePersistence = repository.internalDownloadSyncStateRepository
        ),
        dataCollector = dataCollector
    )
