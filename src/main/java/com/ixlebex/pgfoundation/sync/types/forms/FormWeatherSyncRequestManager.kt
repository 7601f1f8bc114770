/*
 * Describes the request side of the form weather download: the weather:sync route on the FORGE
 * host, and the task data for DownloadTask.FORM_WEATHER. The sync token state goes through the
 * project's download sync state repository, passed to the superclass. The companion object names
 * the FORMS_WEATHER key and the payload serializer used for that state.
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

internal class FormWeatherSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<FormWeatherSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {
    /**
     * The project's weather sync route on the same forms backend base as the other forms syncs.
     */
    override val path = "${FormConstants.formsBackendBase(environment)}projects/$projectUid/weather:sync"
    override val host = APIHost.FORGE

    /**
     * A fresh OperationData is built on each call, tagged with the form weather task.
     */
    override fun operationData(): OperationData =
        OperationDataFactory.newInstance(DownloadTask.FORM_WEATHER)

    /**
     * The companion object serves as this manager's serialization, so the key and serializer are
     * fixed per class rather than per instance.
     */
    override val syncStateSerialization = Companion

    companion object : DownloadSyncStateSerialization<FormWeatherSyncStatePayload> {
        override val serializer = FormWeatherSyncStatePayload.serializer()
        /**
         * Keeps the weather token apart from the state of the other downloads.
         */
        override val syncStateKey = DownloadSyncStateKey.FORMS_WEATHER
    }
}
