/*
 * Provides the serializer for company download responses and a factory that wires the company
 * request manager, result manager and network into a DownloadSyncOperation. Both managers are
 * given repository.internalDownloadSyncStateRepository. The request manager reads the saved token
 * through it, and the result manager fetches the previous payload from it when storing blobs.
 */
package com.ixlebex.pgfoundation.sync.types.user

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.company.CompanyJson

/**
 * A new serializer is built on each call. It pairs CompanyJson models with CompanyUid as the
 * response's second type argument.
 */
internal fun CompanySerializer() = GGStandardDownloadSyncResponseJson.serializer(
    CompanyJson.serializer(), CompanyUid.serializer()
)

/**
 * The project uid comes from the repository and the Forge environment from the network, so callers
 * pass only the repository, network, optional data collector and optional key-value store.
 */
internal fun DownloadSyncOperationFactory.companySyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
    keyValueStore: KeyValueStore?
): DownloadSyncOperation<SyncTokenSyncStatePayload, GGStandardDownloadSyncResponseJson<CompanyJson, CompanyUid>, ProjectObjectRepository> =
        DownloadSyncOperation(
        network = network,
        requestManager = CompanyDownloadSyncRequestManager(repository.projectUid, repository, network.forgeEnvironment),
        resultManager = CompanyDownloadSyncResultManager(
            repository = repository,
            keyValueStore = keyValueStore,
            syncStatePersistence = repository.internalDownloadSyncStateRepository
        ),
        dataCollector = dataCollector,
    )
