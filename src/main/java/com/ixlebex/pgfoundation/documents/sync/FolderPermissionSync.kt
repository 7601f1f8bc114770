/*
 * Wires up folder-permission download sync. A serializer factory describes the standard download
 * response whose current models are folder permissions and whose deletions are folder uids. A
 * `DownloadSyncOperationFactory` extension combines a request manager and
 * `FolderPermissionDownloadSyncResultManager`, both built over the same repository, into one
 * `DownloadSyncOperation` that runs on the given network.
 */
package com.ixlebex.pgfoundation.documents.sync

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.documents.FolderPermissionJson

import kotlinx.serialization.KSerializer

/**
 * Each call builds a new serializer from the generic response serializer: the first argument types
 * the current models, and the second types the deleted uid objects.
 */
public fun FolderPermissionResponseSerializer():
        KSerializer<GGStandardDownloadSyncResponseJson<FolderPermissionJson, UidObjectJson<FolderUid>>> =
        GGStandardDownloadSyncResponseJson.serializer(
                FolderPermissionJson.serializer(),
                UidObjectJson.serializer(FolderUid.serializer())
        )

/**
 * The request manager receives the repository's project uid and the network's `forgeEnvironment`,
 * while `dataCollector` may be null and is passed on as given.
 */
internal fun DownloadSyncOperationFactory.folderPermissionSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
): DownloadSyncOperation<SyncTokenSyncStatePayload, GGStandardDownloadSyncResponseJson<FolderPermissionJson, UidObjectJson<FolderUid>>, ProjectObjectRepository> =
        DownloadSyncOperation(
                network,
                FolderPermissionDownloadSyncRequestManager(repository.projectUid, repository, network.forgeEnvironment),
                FolderPermissionDownloadSyncResultManager(repository),
                dataCollector = dataCollector,
        )
