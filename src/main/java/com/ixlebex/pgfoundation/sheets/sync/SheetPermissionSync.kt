/*
 * Wires the sheet-permission download. A serializer reads a single permission object, and a
 * factory extension assembles the request and result managers into one DownloadSyncOperation.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SingleSheetPermissionJson

/**
 * The response is one SingleSheetPermissionJson object rather than the standard download-sync
 * envelope.
 */
fun SheetPermissionResponseSerializer() = SingleSheetPermissionJson.serializer()

/**
 * Only the request manager uses the global repository; it reads the current user during
 * construction. The star-projected return type hides the concrete type arguments from callers.
 */
internal fun DownloadSyncOperationFactory.sheetPermissionSyncOperation(
    projectRepository: ProjectObjectRepository,
    globalRepository: GlobalObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<*, *, *> {
    return DownloadSyncOperation(
        network,
        SheetPermissionDownloadSyncRequestManager(
            projectRepository.projectUid,
            projectRepository,
            globalRepository,
            network.forgeEnvironment
        ),
        SheetPermissionDownloadSyncResultManager(projectRepository),
        dataCollector = dataCollector
    )
}
