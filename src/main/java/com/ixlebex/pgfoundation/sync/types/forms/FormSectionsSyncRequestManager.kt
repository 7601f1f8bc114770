/*
 * Describes the form-sections sync request: the endpoint path, the API host, the operation label
 * and how sync state is serialized. The base class gets its state store from the repository. The
 * companion supplies the payload serializer and the key under which that state is kept.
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

internal class FormSectionsSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<FormSectionsSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {
    /**
     * The forms base must end with a separator, because none is added before projects.
     */
    override val path = "${FormConstants.formsBackendBase(environment)}projects/$projectUid/sections:sync"
    override val host = APIHost.FORGE

    override fun operationData(): OperationData =
        OperationDataFactory.newInstance(DownloadTask.FORMS_SECTIONS)

    /**
     * The companion object itself serves as the serialization strategy, so all instances share one
     * serializer and one key.
     */
    override val syncStateSerialization = Companion

    companion object : DownloadSyncStateSerialization<FormSectionsSyncStatePayload> {
        override val serializer = FormSectionsSyncStatePayload.serializer()
        override val syncStateKey = DownloadSyncStateKey.FORMS_SECTIONS
    }
}
