/*
 * Defines the request side of the form layout table columns download sync: where the request goes,
 * which task it reports as, and how its sync state is stored. The path and host pick the endpoint.
 * The companion object gives the state key and serializer, and it is passed to the base class as
 * syncStateSerialization, together with the internal download sync state repository.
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

internal class FormLayoutTableColumnsSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<FormLayoutTableColumnsSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {
    /**
     * Built once at construction from the environment's forms backend base and the project uid, so
     * one instance serves one project in one environment.
     */
    override val path = FormConstants.formsBackendBase(environment) +
            "projects/$projectUid/layouts/table-columns:sync"

    override val host = APIHost.FORGE

    /**
     * The companion object itself is the serialization descriptor, so every instance shares one
     * key and one serializer.
     */
    override val syncStateSerialization =
        Companion

    override fun operationData(): OperationData {
        return OperationDataFactory
            .newInstance(DownloadTask.FORMS_LAYOUT_TABLE_COLUMNS)
    }

    companion object : DownloadSyncStateSerialization<FormLayoutTableColumnsSyncStatePayload>{
        override val syncStateKey =
            DownloadSyncStateKey.FORMS_LAYOUT_TABLE_COLUMNS

        override val serializer =
            FormLayoutTableColumnsSyncStatePayload.serializer()
    }
}
