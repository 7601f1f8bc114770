/*
 * Builds the download-sync request for sheet histories, a POST to the FORGE host at a
 * project-scoped sheet-histories sync path whose JSON body is the sync-token state. It follows the
 * favorites request manager except for the history sync-state serialization and download task. It
 * also adds query parameters that depend on a project feature flag, read each time they are
 * requested.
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
import com.ixlebex.pgfoundation.sync_internal.sync.SheetHistorySyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class SheetHistoryDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
    private val projectFeatureFlagsStore: ProjectFeatureFlagsStore
    ) :
    DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    override val syncStateSerialization: SheetHistorySyncStateSerialization
        get() = SheetHistorySyncStateSerialization

    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GG_SHEET_HISTORY)
    }

    override val path: String =
        "/dm${environment.serviceSuffix}/v3/projects/${projectUid}/sheet-histories:sync"

    override val host: APIHost = APIHost.FORGE

    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * A null state sends "{}" instead of an encoded token payload.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String =
        state?.let {
            PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), state)
        } ?: "{}"

    /**
     * The flag-driven parameter is put first and the base class parameters after it, so a base
     * entry with the key inAllCollections replaces the flag's value; a null base map adds nothing.
     */
    override val defaultQueryParams: Map<String, String>
        get() {
            return mutableMapOf<String, String>().apply {
                if (
                    projectFeatureFlagsStore.booleanValueForProjectFlag(
                        IxleBexProjectFeatureFlag.ACC_SHEETS_COLLECTION
                )) {
                    put("inAllCollections", "true")
                }

                super.defaultQueryParams?.let { putAll(it) }
            }
        }
}
