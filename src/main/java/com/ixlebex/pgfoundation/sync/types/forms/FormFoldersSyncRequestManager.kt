/*
 * Describes the form folder sync request: the forge host, a project-scoped folders:sync path and
 * operation data tagged FORM_FOLDERS. Its companion supplies the key and serializer under which
 * the folder sync state payload is stored. The base class receives the internal download sync
 * state repository for that state.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.feature.forms_internal.FormConstants
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

internal class FormFoldersSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    val environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<FormFoldersSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    /**
     * The companion object itself serves as the serialization, so every instance shares one key
     * and serializer.
     */
    override val syncStateSerialization: Companion = Companion

    override val host: APIHost = APIHost.FORGE
    /**
     * The path is the forms backend base for the environment followed by
     * projects/<projectUid>/folders:sync. It is computed once at construction, so a different
     * environment needs a new request manager.
     */
    override val path = "${FormConstants.formsBackendBase(environment)}projects/$projectUid/folders:sync"

    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.FORM_FOLDERS)

    companion object : DownloadSyncStateSerialization<FormFoldersSyncStatePayload> {
        // Folder sync state is stored under the FORMS_FOLDERS key and decoded with the payload's
        // generated serializer.
        override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.FORMS_FOLDERS

        override val serializer = FormFoldersSyncStatePayload.serializer()
    }
}
