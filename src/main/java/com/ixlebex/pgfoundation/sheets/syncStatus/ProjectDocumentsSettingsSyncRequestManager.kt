/*
 * Describes where the project document settings are downloaded from: the Forge host, a path chosen
 * per environment, and no sync state carried between requests.
 */
package com.ixlebex.pgfoundation.sheets.syncStatus

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

internal class ProjectDocumentsSettingsSyncRequestManager(
    projectUid: ProjectUid,
    projectRepository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<Nothing>(projectRepository.internalDownloadSyncStateRepository) {

    /**
     * A Nothing? value can only be null, so no sync state is ever serialized for this download.
     */
    override val syncStateSerialization: Nothing? = null
    override val host = APIHost.FORGE
    /**
     * Each environment gets its own full path prefix rather than a shared suffix. For example,
     * PROD with project P gives /dm/v1/projects/P, while QA gives /ea-dm-qa/v1/projects/P.
     */
    override val path = when (environment) {
        ForgeAPIEnvironment.QA -> "/ea-dm-qa/v1/projects/$projectUid"
        ForgeAPIEnvironment.STG -> "/dm-staging/v1/projects/$projectUid"
        ForgeAPIEnvironment.PROD -> "/dm/v1/projects/$projectUid"
    }

    /**
     * Tags the operation with the PROJECT_DOCUMENTS_SETTINGS_FAKE_SYNC_STATUS download task.
     */
    override fun operationData() =
        OperationDataFactory.newInstance(DownloadTask.PROJECT_DOCUMENTS_SETTINGS_FAKE_SYNC_STATUS)
}
