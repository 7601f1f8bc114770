/*
 * Describes the download request for a project's annotation roots. The inherited request machinery
 * reads and writes the sync-token payload through the project's internal download sync state
 * repository, using the annotation-root serialization chosen here, and sends requests to the CAPI
 * host.
 */
package com.ixlebex.pgfoundation.sync.types.annotations

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncUnderscoreTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AnnotationRootSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

internal class AnnotationRootDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
) : DownloadSyncStateSyncRequestManager<SyncUnderscoreTokenSyncStatePayload>(
    repository.internalDownloadSyncStateRepository,
) {
    override val syncStateSerialization = AnnotationRootSyncStateSerialization

    /**
     * The project uid is put into the path once, at construction, so each instance serves a single
     * project.
     */
    override val path: String = "v2/projects/$projectUid/annotations/sync"
    override val host: APIHost = APIHost.CAPI
    /**
     * Tags the operation with DownloadTask.ANNOTATION_ROOT; OperationDataFactory is asked for the
     * value on every call.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(
        DownloadTask.ANNOTATION_ROOT
    )
}
