/*
 * Describes the request side of form layout section sync: which endpoint to call, on which host,
 * and how the sync token is stored and read back through the repository's download sync state
 * store.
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

internal class FormLayoutSectionsSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
) : DownloadSyncStateSyncRequestManager<FormLayoutSectionsSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {
    /**
     * The environment's forms backend base is joined directly to the project's sections sync
     * route, with no separator added here.
     */
    override val path = "${FormConstants.formsBackendBase(environment)}projects/$projectUid/layouts/sections:sync"
    override val host = APIHost.FORGE
    override val syncStateSerialization = Companion

    override fun operationData(): OperationData =
        OperationDataFactory.newInstance(DownloadTask.FORMS_LAYOUT_SECTIONS)

    /**
     * The companion object is the serialization strategy, pairing the FORMS_LAYOUT_SECTIONS state
     * key with the payload's generated serializer.
     */
    companion object :
        DownloadSyncStateSerialization<FormLayoutSectionsSyncStatePayload> {
        override val syncStateKey = DownloadSyncStateKey.FORMS_LAYOUT_SECTIONS
        override val serializer = FormLayoutSectionsSyncStatePayload.serializer()
    }
}
