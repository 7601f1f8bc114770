/*
 * Describes the request side of the package document version download sync. It matches the
 * association request manager except for its path, state serialization and download task. It sends
 * a POST to the forge host at the project's package-versions:sync endpoint, with the stored sync
 * token payload as the body. The base class keeps that state through the repository's internal
 * download sync state store.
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
import com.ixlebex.pgfoundation.sync_internal.sync.PackageDocumentVersionSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class PackageDocumentVersionSyncDownloadSyncRequestManager(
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

    /**
     * This serialization is distinct from the association one, so each sync type keeps its own
     * stored token.
     */
    override val syncStateSerialization: PackageDocumentVersionSyncStateSerialization = PackageDocumentVersionSyncStateSerialization
    override val path: String = "/packages${environment.serviceSuffix}/v1/projects/$projectUid/package-versions:sync"
    override val host: APIHost = APIHost.FORGE
    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * Tags the operation as GG_PACKAGE_DOCUMENT_VERSION, which tells it apart from the association
     * sync.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(
        downloadTask = DownloadTask.GG_PACKAGE_DOCUMENT_VERSION,
    )
}
