/*
 * Supplies the request side of the section-items download sync: the endpoint path and host, plus
 * how its state payload is stored. The base class receives the repository's download-sync-state
 * store. The companion object pairs a fixed state key with the payload serializer, so saved state
 * is read and written under that key.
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

internal class FormLayoutSectionItemsSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<FormLayoutSectionItemsSyncStatePayload>(
        repository.internalDownloadSyncStateRepository
    ) {

    /**
     * The path joins the forms backend base for the environment with the project uid, so each
     * project syncs its own section items.
     */
    override val path = "${FormConstants.formsBackendBase(environment)}projects/$projectUid/layouts/section-items:sync"
    override val host = APIHost.FORGE

    companion object : DownloadSyncStateSerialization<FormLayoutSectionItemsSyncStatePayload> {
        override val syncStateKey = DownloadSyncStateKey.FORMS_LAYOUT_SECTION_ITEMS
        override val serializer = FormLayoutSectionItemsSyncStatePayload.serializer()
    }

    /**
     * The companion serves as the serialization itself, so the key and the serializer are defined
     * in one place.
     */
    override val syncStateSerialization = Companion
    override fun operationData() = OperationDataFactory.newInstance(DownloadTask.FORMS_LAYOUT_SECTION_ITEMS)
}
