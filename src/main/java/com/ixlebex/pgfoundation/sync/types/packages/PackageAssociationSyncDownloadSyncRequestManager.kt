/*
 * Describes the outgoing request for the package-association download sync. It is a POST to the
 * forge host, and its path is built from the project uid and the environment's service suffix. The
 * body is the stored sync token payload. Reading and writing that state is left to the base class,
 * which uses the repository's internal download sync state store and the association-specific
 * serialization.
 */
package com.ixlebex.pgfoundation.sync.types.packages

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.PackageAssociationSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class PackageAssociationSyncDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    repository.internalDownloadSyncStateRepository,
) {
    /**
     * When no state is passed, the body is an empty JSON object. Otherwise the token payload is
     * encoded with PG_JSON.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String =
        state?.run {
            PG_JSON.encodeToString(serializer(), state)
        } ?: "{}"

    override val syncStateSerialization: PackageAssociationSyncStateSerialization = PackageAssociationSyncStateSerialization
    /**
     * With an empty service suffix, the path reduces to
     * /packages/v1/projects/<projectUid>/package-associations:sync.
     */
    override val path: String = "/packages${environment.serviceSuffix}/v1/projects/$projectUid/package-associations:sync"
    override val host: APIHost = APIHost.FORGE
    override val requestMethod: Request.Method = Request.Method.POST

    override fun operationData(): OperationData = OperationDataFactory.newInstance(
        downloadTask = DownloadTask.GG_PACKAGE_ASSOCIATION,
    )
}
