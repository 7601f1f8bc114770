/*
 * Describes the request side of the project-level form layout action sync: the forge host, the
 * layout-actions sync path under the project, the operation data that tags the task, and the key
 * and serializer for its stored sync state. Unlike the form instance request manager, it overrides
 * no default query parameters.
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

// FormLayoutActions are retrieved at the project level
internal class FormLayoutActionsSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<FormLayoutActionsSyncStatePayload>(repository.internalDownloadSyncStateRepository) {
    /**
     * Combines the environment's forms backend base with the project uid, so each manager instance
     * is bound to one project.
     */
    override val path = "${FormConstants.formsBackendBase(environment)}projects/${projectUid}/layouts/actions:sync"
    override val host: APIHost = APIHost.FORGE
    override val syncStateSerialization: DownloadSyncStateSerialization<FormLayoutActionsSyncStatePayload> = Companion

    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.FORMS_LAYOUT_ACTIONS)

    /**
     * The companion serves as the state serialization. Its key differs from the form instance key,
     * so the two syncs keep separate state.
     */
    companion object : DownloadSyncStateSerialization<FormLayoutActionsSyncStatePayload> {
        override val syncStateKey = DownloadSyncStateKey.FORMS_LAYOUT_ACTIONS
        override val serializer: KSerializer<FormLayoutActionsSyncStatePayload> = FormLayoutActionsSyncStatePayload.serializer()
    }
}
