/*
 * Requests one project's sheet settings from the Forge host. No sync state is carried between
 * requests, and the operation is tagged PROJECT_SHEETS_SETTINGS.
 */
package com.ixlebex.pgfoundation.sheets.syncStatus

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

internal class ProjectSheetsSettingsSyncRequestManager(
    projectUid: ProjectUid,
    projectRepository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
) : DownloadSyncStateSyncRequestManager<Nothing>(projectRepository.internalDownloadSyncStateRepository) {

    override val syncStateSerialization: Nothing? = null
    override val host = APIHost.FORGE
    /**
     * The environment adds only a suffix after /dm. For project P the path is
     * /dm<suffix>/v3/sheet-containers/P, whereas the document settings request switches whole
     * paths per environment.
     */
    override val path = "/dm${environment.serviceSuffix}/v3/sheet-containers/$projectUid"

    override fun operationData() = OperationDataFactory.newInstance(DownloadTask.PROJECT_SHEETS_SETTINGS)
}
