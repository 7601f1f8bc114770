/*
 * Wires the permitted-folder download sync together. It provides a serializer factory for folder
 * sync responses and an extension on DownloadSyncOperationFactory that builds a
 * DownloadSyncOperation. That operation pairs a request manager, tied to the repository's
 * projectUid and the network's forgeEnvironment, with a PermittedFolderDownloadSyncResultManager
 * that decodes responses through FolderResponseSerializer.
 */
package com.ixlebex.pgfoundation.documents.sync

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.documents.FolderJson

import kotlinx.serialization.KSerializer

/**
 * A new serializer is built on each call. Its two element serializers, FolderJson and
 * UidObjectJson of FolderUid, must match the type arguments the result manager declares for
 * GGStandardDownloadSyncResponseJson.
 */
fun FolderResponseSerializer()
        : KSerializer<GGStandardDownloadSyncResponseJson<FolderJson, UidObjectJson<FolderUid>>> =
    GGStandardDownloadSyncResponseJson.serializer(
        FolderJson.serializer(),
        UidObjectJson.serializer(FolderUid.serializer())
    )

/**
 * The same repository feeds both managers: the request manager gets it along with its projectUid.
 * The nullable downloader and dataCollector are passed on unchanged.
 */
internal fun DownloadSyncOperationFactory.permittedFolderSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
    binaryResourceDownloader: BinaryResourceDownloader?,
    projectFeatureFlagsStore: ProjectFeatureFlagsStore
): DownloadSyncOperation<SyncTokenSyncStatePayload, GGStandardDownloadSyncResponseJson<FolderJson, UidObjectJson<FolderUid>>, ProjectObjectRepository> {
    return DownloadSyncOperation(
        network = network,
        requestManager = PermittedFolderDownloadSyncRequestManager(
            projectUid = repository.projectUid,
            repository = repository,
            environment = network.forgeEnvironment
        ),
        resultManager = PermittedFolderDownloadSyncResultManager(
            repository,
            binaryResourceDownloader,
            projectFeatureFlagsStore
        ),
        dataCollector = dataCollector
    )
}
