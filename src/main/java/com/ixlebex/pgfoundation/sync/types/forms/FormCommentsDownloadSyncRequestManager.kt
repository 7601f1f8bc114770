/*
 * Configures the request side of the form comments download sync, following the same pattern as
 * the form attachments request manager. Only the endpoint path, the FORMS_COMMENTS task and the
 * FORMS_COMMENTS state key differ. Because both managers store state through the sync state
 * repository under different keys, the two sync tokens stay apart.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.forms_internal.FormConstants
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

internal class FormCommentsDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<FormCommentsSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    override val host = APIHost.FORGE
    /**
     * For project p1 this is the forms backend base for the environment plus
     * "projects/p1/comments:sync".
     */
    override val path = FormConstants.formsBackendBase(environment) + "projects/$projectUid/comments:sync"
    override val syncStateSerialization: DownloadSyncStateSerialization<FormCommentsSyncStatePayload> = Companion

    override fun operationData() = OperationDataFactory.newInstance(DownloadTask.FORMS_COMMENTS)

    /**
     * The companion supplies the FORMS_COMMENTS key and the comments payload serializer, and is
     * itself the syncStateSerialization instance above.
     */
    companion object : DownloadSyncStateSerialization<FormCommentsSyncStatePayload> {
        override val syncStateKey = DownloadSyncStateKey.FORMS_COMMENTS
        override val serializer = FormCommentsSyncStatePayload.serializer()
    }
}
