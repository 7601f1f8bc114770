/*
 * Assembles the sheet-discipline download sync. A serializer factory describes the generic
 * download response, with SheetDisciplineJson models and deletions keyed by SheetDisciplineUid. A
 * DownloadSyncOperationFactory extension builds a DownloadSyncOperation from a request manager and
 * a result manager that share one project repository.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.SheetDisciplineUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetDisciplineJson
import kotlinx.serialization.KSerializer

/**
 * A new serializer instance is built on every call.
 */
internal fun SheetDisciplineResponseSerializer(): KSerializer<GGStandardDownloadSyncResponseJson<SheetDisciplineJson, UidObjectJson<SheetDisciplineUid>>> =
    GGStandardDownloadSyncResponseJson.serializer(
        SheetDisciplineJson.serializer(),
        UidObjectJson.serializer(SheetDisciplineUid.serializer())
    )

internal fun DownloadSyncOperationFactory.sheetDisciplineSyncOperation(
    projectRepository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, GGStandardDownloadSyncResponseJson<SheetDisciplineJson, UidObjectJson<SheetDisciplineUid>>, ProjectObjectRepository> {
    // The request manager takes the project uid and the network's forge environment. Both managers
    // use the same projectRepository, and a null dataCollector is passed through as is.
    return DownloadSyncOperation(
        network = network,
        requestManager = SheetDisciplineDownloadSyncRequestManager(
            projectUid = projectRepository.projectUid,
            repository = projectRepository,
            environment = network.forgeEnvironment
        ),
        resultManager = SheetDisciplineDownloadSyncResultManager(projectRepository),
        dataCollector = dataCollector
    )
}

private const val TAG = "SheetDisciplinesSync"
