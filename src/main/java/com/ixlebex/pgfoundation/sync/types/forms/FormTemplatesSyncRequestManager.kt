/*
 * Describes the form templates sync request, which goes to the Forge host at the project's
 * form-templates:sync path. The companion supplies the FORMS_TEMPLATES state key and the payload
 * serializer. The base class pairs these with the repository's download sync state persistence.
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
import kotlinx.serialization.KSerializer

internal class FormTemplatesSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    val environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<FormTemplatesSyncStatePayload>(
    syncStatePersistence = repository.internalDownloadSyncStateRepository
) {
    /**
     * A companion object, so the key and serializer are the same for every instance and every
     * project.
     */
    companion object : DownloadSyncStateSerialization<FormTemplatesSyncStatePayload> {
        override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.FORMS_TEMPLATES
        override val serializer: KSerializer<FormTemplatesSyncStatePayload> =
            FormTemplatesSyncStatePayload.serializer()
    }

    override val syncStateSerialization: DownloadSyncStateSerialization<FormTemplatesSyncStatePayload> =
        Companion

    override val host: APIHost
        get() = APIHost.FORGE

    /**
     * Computed once at construction, so an environment base B and project p1 give B followed by
     * projects/p1/form-templates:sync.
     */
    override val path: String = "${FormConstants.formsBackendBase(environment)}projects/$projectUid/form-templates:sync"

    /**
     * Tags the operation with the FORM_TEMPLATES download task.
     */
    override fun operationData(): OperationData =
        OperationDataFactory.newInstance(DownloadTask.FORM_TEMPLATES)
}
