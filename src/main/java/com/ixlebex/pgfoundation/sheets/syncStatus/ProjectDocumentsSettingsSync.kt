/*
 * Builds the download operation that fetches one project's document settings. It pairs a request
 * manager, which picks the endpoint for the network's environment, with a result manager that
 * saves the parsed response. Both are built from the same project repository, so the request and
 * the saved settings concern the same project.
 */
package com.ixlebex.pgfoundation.sheets.syncStatus

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.sheets.syncStatus.ProjectDocumentsSettingsJson

internal fun DownloadSyncOperationFactory.projectDocumentsSettingsSyncOperation(
    projectRepository: ProjectObjectRepository,
    globalRepository: GlobalObjectRepositoryImpl,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<Nothing, ProjectDocumentsSettingsJson, GlobalObjectRepositoryImpl> {
    // The project UID passed to the request manager is read from projectRepository. The path
    // therefore always names the project whose repositories the result manager writes to.
    return DownloadSyncOperation(
        network,
        ProjectDocumentsSettingsSyncRequestManager(
            projectRepository.projectUid,
            projectRepository,
            network.forgeEnvironment
        ),
        ProjectDocumentsSettingsSyncResultManager(projectRepository, globalRepository),
        dataCollector = dataCollector
    )
}
