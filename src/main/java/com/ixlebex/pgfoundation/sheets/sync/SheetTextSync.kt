/*
 * Defines the sheet text response type and its serializer. It also adds a factory extension that
 * assembles the download sync operation from a network, a sheet text request manager and the
 * result manager, both managers built from the same repository.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.SheetTextUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetTextJson

internal typealias SheetTextResponse = GGStandardDownloadSyncResponseJson<SheetTextJson, SheetTextUid>

/**
 * Builds a new serializer for the generic response by passing the sheet text model and uid
 * serializers as its two type arguments.
 */
internal fun SheetTextResponseSerializer() =  SheetTextResponse.serializer(SheetTextJson.serializer(), SheetTextUid.serializer())

/**
 * The request manager gets the project uid read from the repository, and the optional data
 * collector is forwarded by name unchanged.
 */
internal fun DownloadSyncOperationFactory.sheetTextSyncOperation(
        repository: ProjectObjectRepository,
        network: Network,
        dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, SheetTextResponse, ProjectObjectRepository>
    = DownloadSyncOperation(
        network,
        SheetTextDownloadSyncRequestManager(repository.projectUid, repository),
        SheetTextDownloadSyncResultManager(repository),
        dataCollector = dataCollector
)
