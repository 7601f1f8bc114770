/*
 * Wires up the permitted-documents download sync. A serializer factory describes the response
 * shape, and an extension on DownloadSyncOperationFactory builds a DownloadSyncOperation from a
 * network, a request manager for the project and a PermittedDocumentDownloadSyncResultManager. The
 * repository supplies the project uid used for requests, the network supplies the service
 * environment, and the remaining dependencies are passed unchanged to the result manager.
 */
package com.ixlebex.pgfoundation.documents.sync

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.documents.DocumentJson

import kotlinx.serialization.KSerializer

/**
 * Each call returns a new serializer that combines DocumentJson for current items with a
 * UidObjectJson of DocumentUid for deleted items; the result manager uses it as its
 * responseSerializer.
 */
internal fun DocumentResponseSerializer(): KSerializer<GGStandardDownloadSyncResponseJson<DocumentJson, UidObjectJson<DocumentUid>>> =
        GGStandardDownloadSyncResponseJson.serializer(DocumentJson.serializer(),
                UidObjectJson
                        .serializer(
                        DocumentUid.serializer()
                ))

/**
 * The project uid is read from the repository and the environment from network.forgeEnvironment,
 * so the request manager always targets the same project and environment as the repository and
 * network given here. The binary downloader, data collector, key-value store and build flags may
 * be null, and appBuildFlag defaults to null.
 */
internal fun DownloadSyncOperationFactory.permittedDocumentSyncOperation(repository: ProjectObjectRepository,
        globalRepository: GlobalObjectRepositoryImpl,
        network: Network,
        binaryResourceDownloader: BinaryResourceDownloader?,
        dataCollector: SyncDataCollector?,
        keyValueStore: KeyValueStore?,
        projectFeatureFlagsStore: ProjectFeatureFlagsStore,
        appBuildFlag: AppBuildFlags? = null): DownloadSyncOperation<SyncTokenSyncStatePayload, GGStandardDownloadSyncResponseJson<DocumentJson, UidObjectJson<DocumentUid>>, ProjectObjectRepository> =
        DownloadSyncOperation(network,
                PermittedDocumentDownloadSyncRequestManager(repository.projectUid, repository, network.forgeEnvironment),
                PermittedDocumentDownloadSyncResultManager(globalRepository,
                        repository,
                        binaryResourceDownloader,
                        keyValueStore,
                        projectFeatureFlagsStore,
                        appBuildFlag),
                dataCollector = dataCollector)
