/*
 * Describes the request that downloads the current user's sheet permissions for one project from
 * the Forge host. The state type is Nothing, so no state serialization is supplied and nothing is
 * carried between runs by this manager. The user and the path are fixed when the manager is
 * constructed.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

internal class SheetPermissionDownloadSyncRequestManager(
    projectUid: ProjectUid,
    projectRepository: ProjectObjectRepository,
    globalRepository: GlobalObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<Nothing>(
    projectRepository.internalDownloadSyncStateRepository
) {

    override val syncStateSerialization: Nothing? = null

    override val host = APIHost.FORGE

    /**
     * This property must stay declared above path, because property initializers run in order and
     * path reads it. It is evaluated once, so later user changes do not reach an existing manager.
     */
    val userId: UserUid =
        globalRepository.currentUserRepository.currentUser().single().uid

    /**
     * For example, for project P and user U the path is /dm plus the environment's service suffix,
     * then /v3/projects/P/sheet-permissions/users/U.
     */
    override val path: String = "/dm${environment.serviceSuffix}/v3/projects/${projectUid}" +
                    "/sheet-permissions/users/$userId"

    override fun operationData(): OperationData = OperationDataFactory.newInstance(
        DownloadTask.SHEET_PERMISSION
    )
}
