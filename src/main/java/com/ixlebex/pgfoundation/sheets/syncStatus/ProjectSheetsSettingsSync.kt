/*
 * Builds the download operation for one project's sheet settings. It wires a request manager for
 * the sheet-container endpoint to a result manager that writes the settings to global storage and
 * passes them on to the project settings. Unlike the document settings operation, it needs a
 * ProjectSettingsInternal, so the saved values can be handed on during the save itself.
 */
package com.ixlebex.pgfoundation.sheets.syncStatus

import com.ixlebex.pgfoundation.domain_internal.interfaces.ProjectSettingsInternal
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.sheets.syncStatus.ProjectSheetsSettingsJson

internal fun DownloadSyncOperationFactory.projectSheetsSettingsSyncOperation(
    projectRepository: ProjectObjectRepository,
    globalRepository: GlobalObjectRepositoryImpl,
    network: Network,
    projectSettings: ProjectSettingsInternal,
    dataCollector: SyncDataCollector?,
): DownloadSyncOperation<Nothing, ProjectSheetsSettingsJson, GlobalObjectRepositoryImpl> {
    return DownloadSyncOperation(
        network,
        ProjectSheetsSettingsSyncRequestManager(
            projectRepository.projectUid,
            projectRepository,
            network.forgeEnvironment
        ),
        ProjectSheetsSettingsSyncResultManager(
            projectRepository.projectUid,
            globalRepository,
            projectSettings
        ),
        dataCollector = dataCollector
    )
}
