/*
 * Defines the request side of the form layouts download sync, the twin of the table columns
 * manager with its own route, task and state key. The path and host pick the endpoint. The
 * companion object supplies the key and serializer that the base class receives through
 * syncStateSerialization, alongside the internal download sync state repository.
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

internal class FormLayoutsSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<FormLayoutsSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {
    /**
     * Built once at construction from the forms backend base and the project uid; the ":sync"
     * suffix is part of the literal route.
     */
    override val path = FormConstants.formsBackendBase(environment) +
            "projects/$projectUid/layouts:sync"

    override val host = APIHost.FORGE

    /**
     * The companion object is the descriptor, so every instance shares the FORMS_LAYOUTS key and
     * the payload serializer.
     */
    override val syncStateSerialization =
        Companion

    override fun operationData(): OperationData {
        return OperationDataFactory
            .newInstance(DownloadTask.FORMS_LAYOUTS)
    }

    companion object : DownloadSyncStateSerialization<FormLayoutsSyncStatePayload> {
        override val syncStateKey =
            DownloadSyncStateKey.FORMS_LAYOUTS

        override val serializer =
            FormLayoutsSyncStatePayload.serializer()
    }
}
