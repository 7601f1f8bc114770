/*
 * Describes the request side of the form instance download sync: which host and path to call,
 * which fixed query parameter to send, which operation data tags the task, and how its stored sync
 * state is keyed and serialized. The companion object also serves as the serialization descriptor,
 * so the state key and payload serializer belong to the class, not to each instance.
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

internal class FormInstancesSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<FormInstancesSyncStatePayload>(repository.internalDownloadSyncStateRepository) {
    /**
     * Built once per instance from the environment's forms backend base followed by the project
     * uid, so each manager is bound to one project.
     */
    override val path = "${FormConstants.formsBackendBase(environment)}projects/${projectUid}/forms:sync"
    override val host: APIHost = APIHost.FORGE
    override val syncStateSerialization: DownloadSyncStateSerialization<FormInstancesSyncStatePayload> = Companion
    /**
     * The value is the string "true" because the query map holds strings; the payload's own
     * parameters carry the sync token.
     */
    override val defaultQueryParams = mapOf("includeNativeFormValues" to true.toString())

    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.FORM_INSTANCES)

    companion object : DownloadSyncStateSerialization<FormInstancesSyncStatePayload> {
        override val syncStateKey = DownloadSyncStateKey.FORMS_INSTANCES
        override val serializer: KSerializer<FormInstancesSyncStatePayload> = FormInstancesSyncStatePayload.serializer()
    }
}
