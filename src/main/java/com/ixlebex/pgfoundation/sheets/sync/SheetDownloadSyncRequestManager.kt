/*
 * Describes the request for the sheets download sync. It POSTs to the FORGE host at a path built
 * from the environment's service suffix and the project uid. The body is the saved sync-token
 * state as JSON. Sync state is persisted through the repository's
 * internalDownloadSyncStateRepository using SheetSyncStateSerialization. Query parameters add
 * inAllCollections=true when the ACC_SHEETS_COLLECTION project flag is on, and then merge in the
 * base class defaults.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.SheetSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

internal class SheetDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
    private val projectFeatureFlagsStore: ProjectFeatureFlagsStore
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    syncStatePersistence = repository.internalDownloadSyncStateRepository
) {
    override val syncStateSerialization: SheetSyncStateSerialization = SheetSyncStateSerialization

    /**
     * For example, a service suffix "-s" and project uid "p1" give
     * "/dm-s/v3/projects/p1/sheets:sync".
     */
    override val path: String = "/dm${environment.serviceSuffix}/v3/projects/$projectUid/sheets:sync"

    override val host: APIHost = APIHost.FORGE

    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * With no saved state the body is "{}", so this never returns null.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String? =
        state?.let { PG_JSON.encodeToString(it) } ?: "{}"

    /**
     * This is a getter, so the feature flag is read again each time the parameters are requested.
     */
    override val defaultQueryParams: Map<String, String>? get() {
        val params = mutableMapOf<String, String>()
        if (projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ACC_SHEETS_COLLECTION)) {
            params["inAllCollections"] = "true"
        }

        // With Map plus, entries from the base parameters replace ones with the same key here, so
        // a base inAllCollections value would win.
        return params + (super.defaultQueryParams ?: mapOf())
    }

    /**
     * Tags the operation with the GG_SHEET download task.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(
        downloadTask = DownloadTask.GG_SHEET
    )
}
