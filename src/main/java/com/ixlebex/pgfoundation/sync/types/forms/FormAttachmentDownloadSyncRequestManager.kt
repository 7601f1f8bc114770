/*
 * Configures the request side of the form attachments download sync against the Forge host. The
 * class hands the sync state repository to its base class and fixes the endpoint path. Its
 * companion pairs the FORMS_ATTACHMENTS state key with the serializer for
 * FormAttachmentsSyncStatePayload, so the sync token has its own stored slot.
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

class FormAttachmentDownloadSyncRequestManager(
    projectUid: ProjectUid,
    objectRepository: ProjectObjectRepository,
    private val environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<FormAttachmentsSyncStatePayload>(objectRepository.internalDownloadSyncStateRepository) {

    override val host = APIHost.FORGE
    /**
     * The path is the forms backend base for the environment followed by the project segment, so
     * project p1 yields the base plus "projects/p1/form-attachments:sync".
     */
    override val path = FormConstants.formsBackendBase(environment) + "projects/$projectUid/form-attachments:sync"
    override val syncStateSerialization = Companion

    override fun operationData() = OperationDataFactory.newInstance(DownloadTask.FORMS_ATTACHMENTS)

    /**
     * The companion is the object assigned to syncStateSerialization above, so the key and
     * serializer exist once per class rather than per instance.
     */
    companion object : DownloadSyncStateSerialization<FormAttachmentsSyncStatePayload> {
        override val syncStateKey = DownloadSyncStateKey.FORMS_ATTACHMENTS
        override val serializer = FormAttachmentsSyncStatePayload.serializer()
    }
}
